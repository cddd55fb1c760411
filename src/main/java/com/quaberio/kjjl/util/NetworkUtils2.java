package com.quaberio.kjjl.util;

import android.os.SystemClock;

/**
 * Guard against saving the same note twice with quick repeated taps (the name notwithstanding,
 * nothing here concerns the network).
 */
public class NetworkUtils2 {
    private static final long INTERVAL_MS = 1000;
    private static long lastTime;

    /**
     * True when the previous call was less than a second ago, i.e. the save was just tapped.
     */
    public static boolean isSaved() {
        long now = SystemClock.elapsedRealtime();
        // lastTime 0 marks the first call, which is never a repeat; e.g. calls at 5000 and 5600 ms
        // make the second return true.
        boolean saved = lastTime != 0 && now - lastTime < INTERVAL_MS;
        // Updated on every call, so taps kept under a second apart keep returning true.
        lastTime = now;
        return saved;
    }
}
