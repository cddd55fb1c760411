package com.quaberio.kjjl.util;

/**
 * The app's logger: the library {@code LogUtils} (info, warn, error, log(tag, msg)) plus a
 * one-argument {@link #log(String)}.
 */
public class LogUtils extends com.fenterex.app.librarycore.utils.LogUtils {

    public static void log(String msg) {
        log("LogUtils", msg);
    }
}
