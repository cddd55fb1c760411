package com.quaberio.kjjl.util;

/**
 * Another name for the app's logger ({@link LogUtils}).
 */
public class Logger {

    public static void warn(String msg) {
        LogUtils.warn(msg);
    }
}
