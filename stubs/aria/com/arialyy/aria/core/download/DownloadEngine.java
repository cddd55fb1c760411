// Stand-in for Aria 3.8 (me.laoyuyu.aria:core): the task manager, queue and scheduler behind
// com.arialyy.aria.core.download.DownloadReceiver (internal, not an Aria class name).
package com.arialyy.aria.core.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.scheduler.NormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Keeps every download record in a JSON file (files/Aria/download_records.json) so tasks survive
 * restarts, runs at most two transfers at once over OkHttp (more wait in a queue), resumes a
 * stopped file with a Range request, and reports each state change to the registered listener
 * proxies on the main thread. Tasks that were running when the process died come back stopped.
 */
public final class DownloadEngine {

    private static final String TAG = "Aria";
    private static final int MAX_RUNNING = 2;
    private static final long UPDATE_INTERVAL_MS = 1000;

    private static final int EVENT_WAIT = 0;
    private static final int EVENT_PRE = 1;
    private static final int EVENT_START = 2;
    private static final int EVENT_RESUME = 3;
    private static final int EVENT_RUNNING = 4;
    private static final int EVENT_STOP = 5;
    private static final int EVENT_CANCEL = 6;
    private static final int EVENT_FAIL = 7;
    private static final int EVENT_COMPLETE = 8;

    private static DownloadEngine instance;

    private final Context appContext;
    private final File recordFile;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /** All records in creation order; guarded by this. */
    private final List<DownloadEntity> entities = new ArrayList<>();
    private final Map<Long, Job> running = new HashMap<>();
    private final LinkedList<DownloadEntity> waiting = new LinkedList<>();
    /** Registered objects and their proxies; touched on the main thread only. */
    private final Map<Object, NormalTaskListener<DownloadTask>> listeners = new IdentityHashMap<>();
    private long nextId = 1;

    private DownloadEngine(Context context) {
        appContext = context;
        File dir = new File(context.getFilesDir(), "Aria");
        dir.mkdirs();
        recordFile = new File(dir, "download_records.json");
        load();
    }

    /**
     * Creates the engine once per application (a process has one; a test host makes a new one for
     * each test), reading the saved records.
     */
    public static synchronized void init(Context context) {
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new DownloadEngine(context.getApplicationContext());
        }
    }

    public static synchronized DownloadEngine get() {
        if (instance == null) {
            throw new IllegalStateException("Aria.init(Context) was not called");
        }
        return instance;
    }

    // ---- listeners (main thread) ----

    void addListener(Object obj, NormalTaskListener<DownloadTask> proxy) {
        listeners.put(obj, proxy);
    }

    void removeListener(Object obj) {
        listeners.remove(obj);
    }

    // ---- queries ----

    /** The record with this id, or null. */
    public synchronized DownloadEntity findById(long id) {
        for (DownloadEntity e : entities) {
            if (e.id == id) {
                return e;
            }
        }
        return null;
    }

    /** The first record for this URL, or null. */
    public synchronized DownloadEntity findByUrl(String url) {
        for (DownloadEntity e : entities) {
            if (e.url != null && e.url.equals(url)) {
                return e;
            }
        }
        return null;
    }

    synchronized List<DownloadEntity> all() {
        return new ArrayList<>(entities);
    }

    // ---- commands ----

    /**
     * Stores a new record for entity (or updates its saved one) and starts it. Other records that
     * write to the same file are dropped (their files stay).
     */
    public long create(DownloadEntity entity) {
        synchronized (this) {
            if (entity.id < 0) {
                for (Iterator<DownloadEntity> it = entities.iterator(); it.hasNext(); ) {
                    DownloadEntity other = it.next();
                    if (other.filePath != null && other.filePath.equals(entity.filePath)) {
                        discardJob(other);
                        it.remove();
                    }
                }
                entity.id = nextId++;
                entity.state = IEntity.STATE_WAIT;
                entities.add(entity);
            }
            save();
        }
        resume(entity);
        return entity.id;
    }

    /** Starts a task that is not running, waiting or complete: at once if a slot is free. */
    public void resume(DownloadEntity entity) {
        boolean queued;
        synchronized (this) {
            if (running.containsKey(entity.id) || waiting.contains(entity)
                    || entity.state == IEntity.STATE_COMPLETE || findById(entity.id) == null) {
                return;
            }
            queued = running.size() >= MAX_RUNNING;
            if (queued) {
                waiting.add(entity);
                entity.state = IEntity.STATE_WAIT;
                entity.speed = 0;
                save();
            } else {
                startJob(entity);
            }
        }
        if (queued) {
            post(EVENT_WAIT, entity, null);
        }
    }

    /** Stops a running or waiting task; its file and progress stay for a later resume. */
    public void stop(DownloadEntity entity) {
        synchronized (this) {
            Job job = running.get(entity.id);
            if (job != null) {
                job.stop();
                return;
            }
            if (!waiting.remove(entity)) {
                return;
            }
            entity.state = IEntity.STATE_STOP;
            save();
        }
        post(EVENT_STOP, entity, null);
    }

    /** Removes the task's record, and its file too when removeFile is set. */
    public void cancel(DownloadEntity entity, boolean removeFile) {
        synchronized (this) {
            Job job = running.get(entity.id);
            if (job != null) {
                job.cancel(removeFile);
                return;
            }
            waiting.remove(entity);
            if (!entities.remove(entity)) {
                return;
            }
            entity.state = IEntity.STATE_CANCEL;
            save();
        }
        if (removeFile && entity.filePath != null) {
            new File(entity.filePath).delete();
        }
        post(EVENT_CANCEL, entity, null);
    }

    /** Drops the record but keeps the file; a running task is cancelled first. */
    public void removeRecord(DownloadEntity entity) {
        synchronized (this) {
            if (!running.containsKey(entity.id)) {
                waiting.remove(entity);
                entities.remove(entity);
                save();
                return;
            }
        }
        cancel(entity, false);
    }

    /** Writes the record's changes (e.g. its extend field) to disk, if it is a stored record. */
    public synchronized void update(DownloadEntity entity) {
        if (entities.contains(entity)) {
            save();
        }
    }

    // ---- running ----

    /** Caller holds the lock. */
    private void startJob(DownloadEntity entity) {
        Job job = new Job(entity);
        running.put(entity.id, job);
        entity.state = IEntity.STATE_PRE;
        entity.speed = 0;
        save();
        post(EVENT_PRE, entity, null);
        executor.execute(job);
    }

    /** Stops a running job without callbacks or record updates (its record is being dropped). */
    private void discardJob(DownloadEntity entity) {
        Job job = running.get(entity.id);
        if (job != null) {
            job.discard();
        }
        waiting.remove(entity);
    }

    private void finished(Job job) {
        synchronized (this) {
            running.remove(job.entity.id);
            while (running.size() < MAX_RUNNING && !waiting.isEmpty()) {
                startJob(waiting.removeFirst());
            }
        }
    }

    /** One transfer, on an executor thread. */
    private final class Job implements Runnable {
        final DownloadEntity entity;
        private volatile boolean stopRequested;
        private volatile boolean cancelRequested;
        private volatile boolean removeFile;
        private volatile boolean discarded;
        private volatile Call call;

        Job(DownloadEntity entity) {
            this.entity = entity;
        }

        void stop() {
            stopRequested = true;
            abort();
        }

        void cancel(boolean removeFile) {
            this.removeFile = removeFile;
            cancelRequested = true;
            abort();
        }

        void discard() {
            discarded = true;
            abort();
        }

        private void abort() {
            Call c = call;
            if (c != null) {
                c.cancel();
            }
        }

        private boolean interrupted() {
            return stopRequested || cancelRequested || discarded;
        }

        @Override
        public void run() {
            try {
                transfer();
                if (interrupted()) {
                    endInterrupted();
                } else {
                    synchronized (DownloadEngine.this) {
                        entity.fileSize = entity.currentProgress;
                        entity.percent = 100;
                        entity.speed = 0;
                        entity.state = IEntity.STATE_COMPLETE;
                        save();
                    }
                    post(EVENT_COMPLETE, entity, null);
                }
            } catch (IOException | RuntimeException e) {
                if (interrupted()) {
                    endInterrupted();
                } else {
                    Log.e(TAG, "download failed: " + entity.url, e);
                    synchronized (DownloadEngine.this) {
                        entity.speed = 0;
                        entity.state = IEntity.STATE_FAIL;
                        save();
                    }
                    post(EVENT_FAIL, entity, e);
                }
            } finally {
                finished(this);
            }
        }

        private void transfer() throws IOException {
            File file = new File(entity.filePath);
            long offset = entity.currentProgress > 0 && file.length() == entity.currentProgress
                    ? entity.currentProgress : 0;
            Request.Builder builder = new Request.Builder().url(entity.url);
            if (offset > 0) {
                builder.header("Range", "bytes=" + offset + "-");
            }
            call = client.newCall(builder.build());
            if (interrupted()) {
                return;
            }
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " for " + entity.url);
                }
                boolean append = offset > 0 && response.code() == 206;
                if (!append) {
                    offset = 0;
                }
                ResponseBody body = response.body();
                long length = body.contentLength();
                synchronized (DownloadEngine.this) {
                    entity.currentProgress = offset;
                    entity.fileSize = length >= 0 ? offset + length : 0;
                    entity.percent = percentOf(entity);
                    entity.state = IEntity.STATE_RUNNING;
                    save();
                }
                post(append ? EVENT_RESUME : EVENT_START, entity, null);
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                byte[] buffer = new byte[16 * 1024];
                long tickStart = SystemClock.elapsedRealtime();
                long tickBytes = 0;
                try (InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(file, append)) {
                    int n;
                    while (!interrupted() && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        entity.currentProgress += n;
                        tickBytes += n;
                        long now = SystemClock.elapsedRealtime();
                        if (now - tickStart >= UPDATE_INTERVAL_MS) {
                            synchronized (DownloadEngine.this) {
                                entity.speed = tickBytes * 1000 / (now - tickStart);
                                entity.percent = percentOf(entity);
                                save();
                            }
                            post(EVENT_RUNNING, entity, null);
                            tickStart = now;
                            tickBytes = 0;
                        }
                    }
                }
            }
        }

        private void endInterrupted() {
            if (discarded) {
                return;
            }
            if (cancelRequested) {
                synchronized (DownloadEngine.this) {
                    entities.remove(entity);
                    entity.speed = 0;
                    entity.state = IEntity.STATE_CANCEL;
                    save();
                }
                if (removeFile) {
                    new File(entity.filePath).delete();
                }
                post(EVENT_CANCEL, entity, null);
            } else {
                synchronized (DownloadEngine.this) {
                    entity.speed = 0;
                    entity.state = IEntity.STATE_STOP;
                    save();
                }
                post(EVENT_STOP, entity, null);
            }
        }
    }

    private static int percentOf(DownloadEntity entity) {
        return entity.fileSize > 0 ? (int) (entity.currentProgress * 100 / entity.fileSize) : 0;
    }

    // ---- callbacks ----

    private void post(final int event, final DownloadEntity entity, final Exception error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadTask task = new DownloadTask(entity, entity.url);
                for (NormalTaskListener<DownloadTask> l : new ArrayList<>(listeners.values())) {
                    switch (event) {
                        case EVENT_WAIT:
                            l.onWait(task);
                            break;
                        case EVENT_PRE:
                            l.onTaskPre(task);
                            break;
                        case EVENT_START:
                            l.onTaskStart(task);
                            break;
                        case EVENT_RESUME:
                            l.onTaskResume(task);
                            break;
                        case EVENT_RUNNING:
                            l.onTaskRunning(task);
                            break;
                        case EVENT_STOP:
                            l.onTaskStop(task);
                            break;
                        case EVENT_CANCEL:
                            l.onTaskCancel(task);
                            break;
                        case EVENT_FAIL:
                            l.onTaskFail(task, error);
                            break;
                        default:
                            l.onTaskComplete(task);
                            break;
                    }
                }
            }
        });
    }

    // ---- records on disk (caller holds the lock) ----

    private void load() {
        if (!recordFile.exists()) {
            return;
        }
        JSONArray array;
        try (InputStream in = new FileInputStream(recordFile)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            array = JSON.parseArray(new String(bytes.toByteArray(), Charset.forName("UTF-8")));
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot read " + recordFile, e);
            return;
        }
        for (int i = 0; i < array.size(); i++) {
            JSONObject o = array.getJSONObject(i);
            DownloadEntity e = new DownloadEntity();
            e.id = o.getLongValue("id");
            e.url = o.getString("url");
            e.fileName = o.getString("fileName");
            e.filePath = o.getString("filePath");
            e.fileSize = o.getLongValue("fileSize");
            e.currentProgress = o.getLongValue("currentProgress");
            e.percent = o.getIntValue("percent");
            e.state = o.getIntValue("state");
            e.extendField = o.getString("extendField");
            // No transfer survives the process: what was under way is stopped now.
            if (e.state == IEntity.STATE_RUNNING || e.state == IEntity.STATE_WAIT
                    || e.state == IEntity.STATE_PRE) {
                e.state = IEntity.STATE_STOP;
            }
            entities.add(e);
            nextId = Math.max(nextId, e.id + 1);
        }
    }

    /**
     * Aria keeps its task records in its own SQLite database; this stub instead rewrites them all
     * as one JSON array on every change, through a temporary file that then replaces the record
     * file.
     */
    private void save() {
        JSONArray array = new JSONArray();
        for (DownloadEntity e : entities) {
            JSONObject o = new JSONObject(true);
            o.put("id", e.id);
            o.put("url", e.url);
            o.put("fileName", e.fileName);
            o.put("filePath", e.filePath);
            o.put("fileSize", e.fileSize);
            o.put("currentProgress", e.currentProgress);
            o.put("percent", e.percent);
            o.put("state", e.state);
            o.put("extendField", e.extendField);
            array.add(o);
        }
        File tmp = new File(recordFile.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            out.write(array.toJSONString().getBytes(Charset.forName("UTF-8")));
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + tmp, e);
            return;
        }
        if (!tmp.renameTo(recordFile)) {
            Log.e(TAG, "cannot replace " + recordFile);
        }
    }
}
