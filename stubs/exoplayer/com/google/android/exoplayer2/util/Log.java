// Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core): com.google.android.exoplayer2.util.Log.
package com.google.android.exoplayer2.util;

/**
 * ExoPlayer's log wrapper; writes to the Android log.
 */
public final class Log {

    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
