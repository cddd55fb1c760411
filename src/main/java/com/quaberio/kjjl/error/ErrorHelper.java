package com.quaberio.kjjl.error;

import com.weavey.loading.lib.LoadingLayout;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ErrorHelper {

    /**
     * Maps a failed request onto a loading layout status: No_Network for an unknown host, Error for
     * anything else.
     */
    public static void showError(Throwable e, LoadingLayout mLoadingView) {
        if (e instanceof UnknownHostException) {

            mLoadingView.setStatus(LoadingLayout.No_Network);

        } else if (e instanceof SocketTimeoutException) {
            // The message is set before the status changes, so the timeout text is already in
            // place when Error is shown.
            mLoadingView.setErrorText("连接超时");
            mLoadingView.setStatus(LoadingLayout.Error);
        } else {
            mLoadingView.setStatus(LoadingLayout.Error);
        }
    }

}
