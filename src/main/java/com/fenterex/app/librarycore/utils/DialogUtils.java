/*
 * Builds SweetAlertDialog instances with an empty title, a 确定 confirm button and a cancel button
 * that dismisses the dialog, leaving content and showing to the caller.
 */
package com.fenterex.app.librarycore.utils;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class DialogUtils {


    /**
     * 创建一个通用的弹出框
     */
    public static SweetAlertDialog createConfirmDialog(Context context, int promptType,boolean cancelable) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, promptType);
        dialog.setTitleText("");
        dialog.setConfirmText("确定");
        dialog.setCancelable(cancelable);
        dialog.setCancelClickListener(clicked -> clicked.dismiss());
        return dialog;
    }

    /**
     * Defaults to a dialog that can be cancelled with back or an outside touch.
     */
    public static SweetAlertDialog createConfirmDialog(Context context, int promptType) {
        return createConfirmDialog(context, promptType,true);
    }


}
