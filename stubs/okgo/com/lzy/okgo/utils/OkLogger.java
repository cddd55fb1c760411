// Stand-in for OkGo 3 (com.lzy.net:okgo 3.0.4): com.lzy.okgo.utils.OkLogger.
package com.lzy.okgo.utils;

/** OkGo's own logging switch; it prints the stack traces of failed requests while on. */
public class OkLogger {

    private static boolean isLogEnable = true;

    public static void debug(boolean isEnable) {
        isLogEnable = isEnable;
    }

    public static void printStackTrace(Throwable t) {
        if (isLogEnable && t != null) {
            t.printStackTrace();
        }
    }
}
