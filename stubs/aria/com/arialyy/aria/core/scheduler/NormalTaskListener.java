// Stand-in for Aria 3.8 (me.laoyuyu.aria:core): com.arialyy.aria.core.scheduler.NormalTaskListener.
package com.arialyy.aria.core.scheduler;

/**
 * Base of the generated {@code <Class>$$DownloadListenerProxy} classes: Aria makes one per
 * registered object, hands it the object through {@link #setListener}, and calls the hooks on the
 * main thread. A proxy overrides the hooks its class has annotated methods for.
 */
public abstract class NormalTaskListener<TASK> {

    public abstract void setListener(Object obj);

    /** The task was queued behind the running ones. */
    public void onWait(TASK task) {
    }

    /** The request is being sent. */
    public void onTaskPre(TASK task) {
    }

    /** A stopped task with saved progress picked up again. */
    public void onTaskResume(TASK task) {
    }

    /** The transfer of a task began from the start of the file. */
    public void onTaskStart(TASK task) {
    }

    public void onTaskStop(TASK task) {
    }

    public void onTaskCancel(TASK task) {
    }

    public void onTaskFail(TASK task, Exception e) {
    }

    public void onTaskComplete(TASK task) {
    }

    /** Called about once a second while the task transfers. */
    public void onTaskRunning(TASK task) {
    }
}
