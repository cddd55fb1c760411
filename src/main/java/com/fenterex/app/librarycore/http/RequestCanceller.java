package com.fenterex.app.librarycore.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * A Retrofit service of type {@code T} on its own OkHttp client, so that the calls it issued can
 * be cancelled together. {@code BaseApplication.getRequestCanceller()} hands every screen a new
 * one, and the screen cancels it under its class name when its loading dialog is cancelled.
 * String bodies go out as plain text; responses are read as strings, raw bodies or, for beans
 * such as {@code ApiResponse}, parsed with fastjson.
 */
public class RequestCanceller<T> {
    private final OkHttpClient client;
    private final T api;

    public RequestCanceller(Context context, String baseUrl, Class<T> service) {
        // Each instance builds its own client, so its dispatcher holds only this canceller's
        // calls; connect, read and write each time out after 20 seconds.
        client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();
        // Retrofit tries converter factories in the order they are added, so scalars handles
        // String bodies and responses before fastjson handles the beans.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                // Callbacks on the main thread, as Retrofit does on a device (ApiCallback shows toasts).
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // The proxy's calls all run on the client built above.
        api = retrofit.create(service);
    }

    /**
     * Returns the same proxy on every call.
     */
    public T getApi() {
        return api;
    }

    /**
     * Cancels every queued and running call issued through this canceller. The tag names the
     * screen that owns it; since each screen has a canceller of its own, all its calls carry
     * that tag.
     */
    public void cancel(String tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            call.cancel();
        }
    }
}
