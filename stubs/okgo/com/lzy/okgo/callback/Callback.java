// Stand-in for OkGo 3 (com.lzy.net:okgo 3.0.4): com.lzy.okgo.callback.Callback.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * What a request reports to, on the main thread: onStart before the call, then onSuccess or
 * onError, then onFinish. convertResponse turns the HTTP answer into T on the network thread.
 */
public interface Callback<T> {

    /**
     * Unlike OkGo's Callback, there are no cache or progress callbacks.
     */
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    T convertResponse(okhttp3.Response response) throws Throwable;
}
