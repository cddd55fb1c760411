// Stand-in for Umeng APM: com.umeng.umcrash.UMCrash (no crash service; logs only).
package com.umeng.umcrash;

import android.util.Log;

/**
 * Custom crash reports; each is only logged.
 */
public class UMCrash {

    public static void generateCustomLog(String content, String type) {
        Log.w("UMCrash", type + ": " + content);
    }
}
