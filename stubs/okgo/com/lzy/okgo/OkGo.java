// Stand-in for OkGo 3 (com.lzy.net:okgo 3.0.4): com.lzy.okgo.OkGo.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Global entry point: holds the OkHttp client that every request goes through, the retry count,
 * and cancels calls by the tag they were issued under. Callbacks reach the app on the main thread.
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient okHttpClient;
    /**
     * Starts at 0, so nothing is retried until it is set; OkGo starts at three retries.
     */
    private int retryCount;

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Starts a POST request to url; nothing is sent until execute is called. */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Nothing to set up here: the client is made on first use. */
    public OkGo init(Application app) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    /**
     * Not used: no cached copy is ever handed out. The app overrides no cache callback, so every
     * answer it sees comes from the network, as with the library.
     */
    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    /**
     * The time is dropped here, unlike OkGo, which keeps it as the default cache lifetime.
     */
    public OkGo setCacheTime(long cacheTime) {
        return this;
    }

    /** How many times a request that timed out is sent again before onError. */
    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** The client given to setOkHttpClient, or a plain OkHttp client when none was given. */
    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /** Cancels every queued or running call issued under tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** Posts run to the Android main thread. */
    public void runOnUiThread(Runnable run) {
        new Handler(Looper.getMainLooper()).post(run);
    }
}
