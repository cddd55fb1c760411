// Stand-in for Umeng analytics: com.umeng.analytics.MobclickAgent (no analytics service; logs only).
package com.umeng.analytics;

import android.util.Log;

/**
 * Analytics calls; each is only logged.
 */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    /** How pages are counted. */
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i(TAG, "setPageCollectionMode " + mode);
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
        Log.i(TAG, "setCatchUncaughtExceptions " + enabled);
    }

    public static void onProfileSignIn(String id) {
        Log.i(TAG, "onProfileSignIn " + id);
    }

    public static void onProfileSignOff() {
        Log.i(TAG, "onProfileSignOff");
    }
}
