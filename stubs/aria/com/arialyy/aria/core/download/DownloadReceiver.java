// Stand-in for Aria 3.8 (me.laoyuyu.aria:core): com.arialyy.aria.core.download.DownloadReceiver.
package com.arialyy.aria.core.download;

import android.util.Log;

import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.arialyy.aria.core.download.target.HttpNormalTarget;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * What {@code Aria.download(obj)} returns: task commands and queries, and (un)registering obj for
 * callbacks. As in Aria, a class gets callbacks only if the generated
 * {@code com.arialyy.aria.ProxyClassCounter} lists it; its {@code <Class>$$DownloadListenerProxy}
 * is then created and given obj.
 */
public class DownloadReceiver {

    private static final String TAG = "Aria";
    private static final String PROXY_SUFFIX = "$$DownloadListenerProxy";
    private static Set<String> downloadCounter;

    private final Object obj;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
    }

    /** Starts callbacks to obj, through its proxy class. */
    @SuppressWarnings("unchecked")
    public void register() {
        String className = obj.getClass().getName();
        if (!downloadCounter().contains(className)) {
            Log.e(TAG, className + " has no Aria annotated methods (not in ProxyClassCounter)");
            return;
        }
        try {
            NormalTaskListener<DownloadTask> proxy = (NormalTaskListener<DownloadTask>)
                    Class.forName(className + PROXY_SUFFIX).newInstance();
            proxy.setListener(obj);
            DownloadEngine.get().addListener(obj, proxy);
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "no listener proxy for " + className, e);
        }
    }

    public void unRegister() {
        DownloadEngine.get().removeListener(obj);
    }

    /** A new task for url (or its existing record), to be set up and created. */
    public HttpBuilderTarget load(String url) {
        return new HttpBuilderTarget(url);
    }

    /** The stored task with this id. */
    public HttpNormalTarget load(long taskId) {
        return new HttpNormalTarget(taskId);
    }

    public List<DownloadEntity> getTaskList() {
        return DownloadEngine.get().all();
    }

    public List<DownloadEntity> getAllNotCompleteTask() {
        List<DownloadEntity> result = new ArrayList<>();
        for (DownloadEntity e : DownloadEngine.get().all()) {
            if (e.state != IEntity.STATE_COMPLETE) {
                result.add(e);
            }
        }
        return result;
    }

    /** Page {@code page} (from 1) of the not completed tasks, num to a page. */
    public List<DownloadEntity> getAllNotCompleteTask(int page, int num) {
        List<DownloadEntity> all = getAllNotCompleteTask();
        int from = Math.min((page - 1) * num, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + num, all.size())));
    }

    public List<DownloadEntity> getAllCompleteTask() {
        List<DownloadEntity> result = new ArrayList<>();
        for (DownloadEntity e : DownloadEngine.get().all()) {
            if (e.state == IEntity.STATE_COMPLETE) {
                result.add(e);
            }
        }
        return result;
    }

    public boolean taskExists(String url) {
        return DownloadEngine.get().findByUrl(url) != null;
    }

    public DownloadEntity getFirstDownloadEntity(String url) {
        return DownloadEngine.get().findByUrl(url);
    }

    /** Cancels every task; removeFile also deletes the files. */
    public void removeAllTask(boolean removeFile) {
        for (DownloadEntity e : DownloadEngine.get().all()) {
            DownloadEngine.get().cancel(e, removeFile);
        }
    }

    /** Starts every stopped, failed or never started task again. */
    public void resumeAllTask() {
        for (DownloadEntity e : DownloadEngine.get().all()) {
            DownloadEngine.get().resume(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static synchronized Set<String> downloadCounter() {
        if (downloadCounter == null) {
            downloadCounter = Collections.emptySet();
            try {
                Class<?> counter = Class.forName("com.arialyy.aria.ProxyClassCounter");
                Object set = counter.getMethod("getDownloadCounter").invoke(counter.newInstance());
                if (set != null) {
                    downloadCounter = Collections.unmodifiableSet((Set<String>) set);
                }
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "no com.arialyy.aria.ProxyClassCounter", e);
            }
        }
        return downloadCounter;
    }
}
