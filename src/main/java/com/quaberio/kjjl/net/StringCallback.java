/*
 * OkGo string callback that can show a blocking spinner dialog for the length of one request. The
 * dialog is built once per callback, shown in onStart, and dismissed in onFinish.
 */
package com.quaberio.kjjl.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Window;

import com.lzy.okgo.request.base.Request;
import com.weavey.loading.lib.LoadingLayout;

public abstract class StringCallback extends com.lzy.okgo.callback.StringCallback {

    private Activity mActivity;
    private boolean isNeedProgress;
    private ProgressDialog dialog;
    private LoadingLayout mLoadingLayout;

    /**
     * The dialog is built only when progress is wanted. It needs an activity context and cannot be
     * dismissed by touching outside it.
     */
    public StringCallback(Activity activity, boolean isNeedProgress) {
        this.isNeedProgress = isNeedProgress;
        this.mActivity = activity;

        if (isNeedProgress && dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setMessage("请求网络中...");
        }
    }

    @Override
    public void onFinish() {
        // The isShowing check makes this a no-op when no dialog was built or it was never shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        if (isNeedProgress) {
            // The isShowing check keeps a repeated onStart from showing the dialog twice.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }

        }
    }
}
