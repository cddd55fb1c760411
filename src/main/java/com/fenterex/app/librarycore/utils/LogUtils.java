/*
 * Guards each logging call with the shared enabled flag. While enabled is true, each method
 * returns at once for a null or empty message; nothing else runs in any method.
 */
package com.fenterex.app.librarycore.utils;

import android.text.TextUtils;

public class LogUtils {
    /**
     * Public and mutable, so any caller can switch the check off for every method at once.
     */
    public static boolean enabled = true;

    public static void info(String msg) {
        if (enabled) {
            if (TextUtils.isEmpty(msg)) {
                return;
            }

        }
    }

    public static void warn(String msg) {
        if (enabled) {
            if (TextUtils.isEmpty(msg)) {
                return;
            }

        }
    }

    public static void error(String msg) {
        if (enabled) {
            if (TextUtils.isEmpty(msg)) {
                return;
            }


        }
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            if (TextUtils.isEmpty(msg)) {
                return;
            }


        }
    }

}
