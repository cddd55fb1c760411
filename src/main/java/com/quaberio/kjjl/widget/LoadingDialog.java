package com.quaberio.kjjl.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * One app-wide spinner dialog with a message, shown and dismissed through static calls.
 */
public class LoadingDialog {

    /**
     * At most one spinner exists at a time; this is null when none is held.
     */
    private static ProgressDialog dialog;

    /**
     * Shows the spinner with the message, replacing one that is still shown.
     */
    public static void show(Context context, CharSequence message, boolean cancelable,
                            DialogInterface.OnCancelListener cancelListener) {
        // Dismissing first keeps a single spinner on screen.
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
    }

    /**
     * Dismisses the spinner if one is shown.
     */
    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // The reference is cleared even if the dialog was already cancelled, so no stale
            // dialog is kept.
            dialog = null;
        }
    }
}
