/*
 * Relays Aria's download-completion callback to the MainActivity given to setListener.
 */
package com.quaberio.kjjl.view.activity;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * {@link NormalTaskListener} 代理类，不要修改
 */
public final class MainActivity$$DownloadListenerProxy extends NormalTaskListener<DownloadTask> {

  private MainActivity target;

  @Override public void setListener(Object listener) {
          // Casting throws ClassCastException unless the listener is a MainActivity.
          target = (MainActivity)listener;
       }
  @Override public void onTaskComplete(DownloadTask task) {
    // setListener must run first, since target starts null.
    target.taskComplete(task);
  }
}
