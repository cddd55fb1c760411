// Stand-in for OkGo 3 (com.lzy.net:okgo 3.0.4): com.lzy.okgo.request.base.Request.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Call;

/**
 * The base of every request: url and tag, and execute, which sends it asynchronously through
 * OkGo's OkHttp client and reports to the callback on the main thread.
 */
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    /** Groups the request under tag, so that OkGo.cancelTag(tag) cancels it. */
    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public abstract HttpMethod getMethod();

    protected abstract okhttp3.Request generateRequest();

    /**
     * Sends the request. The callback gets onStart first, then onSuccess with the converted body,
     * or onError (no answer, HTTP 404 or 5xx, or a failed conversion), then onFinish. A timed-out
     * call is sent again up to OkGo's retry count. A cancelled call reports nothing more.
     */
    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        final okhttp3.Request request = generateRequest();
        okGo.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
            }
        });
        okGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            private int retried;

            @Override
            public void onFailure(Call call, IOException e) {
                if (e instanceof SocketTimeoutException && retried < okGo.getRetryCount()
                        && !call.isCanceled()) {
                    retried++;
                    okGo.getOkHttpClient().newCall(request).enqueue(this);
                    return;
                }
                deliver(call, callback, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    deliver(call, callback, Response.<T>error(
                            new IOException("network error! http response code is " + code)));
                    return;
                }
                Response<T> result;
                try {
                    result = Response.success(callback.convertResponse(response));
                } catch (Throwable t) {
                    result = Response.error(t);
                }
                deliver(call, callback, result);
            }
        });
    }

    private void deliver(final Call call, final Callback<T> callback, final Response<T> response) {
        OkGo.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
