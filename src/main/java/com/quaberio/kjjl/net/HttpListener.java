/*
 * Callback contract that HttpManger uses to report each request's outcome, with the command code
 * and either the raw JSON or an error message.
 */
package com.quaberio.kjjl.net;

public interface HttpListener {
    /**
     * 网络请求成功
     */
    void onSuccess(int command, String json);

    /**
     * 网络请求失败
     */
    void onFail(int command, String json);

    /**
     * 加载动画
     */
    void onLoadingProcess();

    /**
     * 隐藏动画
     */
    void onHideProcess();
}
