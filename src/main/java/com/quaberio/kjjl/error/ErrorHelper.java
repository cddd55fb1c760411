package com.quaberio.kjjl.error;

import com.weavey.loading.lib.LoadingLayout;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ErrorHelper {

    /**
     * Maps a failed request onto a loading layout status: 3 for an unknown host, 2 for anything
     * else.
     */
    public static void showError(Throwable e, LoadingLayout mLoadingView) {
        if (e instanceof UnknownHostException) {

            mLoadingView.setStatus(3);

        } else if (e instanceof SocketTimeoutException) {
            // The message is set before the status changes, so the timeout text is already in
            // place when status 2 is shown.
            mLoadingView.setErrorText("连接超时");
            mLoadingView.setStatus(2);
        } else {
            mLoadingView.setStatus(2);
        }
    }

}
