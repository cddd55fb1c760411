/*
 * Passes download task events from the download library to a DownloadingFragment, with one method
 * per task event. Each event is handed to the matching refresh method on the fragment; a failure
 * goes to showTaskFailure instead.
 */
package com.quaberio.kjjl.view.fragment;

import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadingFragment$$DownloadListenerProxy extends NormalTaskListener<DownloadTask>{
    /**
     * Set only by setListener. Every callback dereferences it, so setListener must run before the
     * first event arrives.
     */
    private DownloadingFragment obj;

    @Override
    public void setListener(Object o) {
        obj = (DownloadingFragment) o;
    }

    @Override
    public void onTaskCancel(DownloadTask downloadTask) {
        obj.refreshTaskCancel(downloadTask);
    }

    @Override
    public void onTaskComplete(DownloadTask downloadTask) {
        obj.refreshTaskComplete(downloadTask);
    }

    @Override
    public void onTaskFail(DownloadTask downloadTask, Exception e) {
        // The exception is not passed on; the fragment learns of the failure only through the
        // task.
        obj.showTaskFailure(downloadTask);
    }

    @Override
    public void onTaskPre(DownloadTask downloadTask) {
        obj.refreshTaskPre(downloadTask);
    }

    @Override
    public void onTaskResume(DownloadTask downloadTask) {
        obj.refreshTaskResume(downloadTask);
    }

    @Override
    public void onTaskRunning(DownloadTask downloadTask) {
        obj.refreshTaskRunning(downloadTask);
    }

    @Override
    public void onTaskStart(DownloadTask downloadTask) {
        obj.refreshTaskStart(downloadTask);
    }

    @Override
    public void onTaskStop(DownloadTask downloadTask) {
        obj.refreshTaskStop(downloadTask);
    }

    @Override
    public void onWait(DownloadTask downloadTask) {
        obj.refreshTaskWait(downloadTask);
    }
}
