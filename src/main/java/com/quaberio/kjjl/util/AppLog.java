package com.quaberio.kjjl.util;

/**
 * Another name for the app's logger ({@link LogUtils}), with tagged info and debug lines.
 */
public class AppLog {

    /**
     * info and the two-argument debug write the same kind of line; the level is not distinguished.
     */
    public static void info(String tag, String msg) {
        LogUtils.log(tag, msg);
    }

    public static void debug(String msg) {
        LogUtils.log(msg);
    }

    public static void debug(String tag, String msg) {
        LogUtils.log(tag, msg);
    }
}
