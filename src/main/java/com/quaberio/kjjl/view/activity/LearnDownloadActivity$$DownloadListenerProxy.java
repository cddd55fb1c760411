/*
 * Forwards download task callbacks to a LearnDownloadActivity. setListener stores the activity it
 * is given as an Object, and onTaskComplete and onTaskRunning pass each DownloadTask on to
 * refreshOnComplete or refreshOnRunning. setListener must run before either callback, because both
 * dereference obj.
 */
package com.quaberio.kjjl.view.activity;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class LearnDownloadActivity$$DownloadListenerProxy
    extends NormalTaskListener<DownloadTask> {

  private LearnDownloadActivity obj;

  @Override
  @SuppressWarnings("unchecked")
  public void setListener(Object obj) {
    this.obj = (LearnDownloadActivity) obj;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onTaskComplete(DownloadTask task) {
    obj.refreshOnComplete(task);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onTaskRunning(DownloadTask task) {
    obj.refreshOnRunning(task);
  }
}
