// Stand-in for ExoPlayer 2.11 (com.google.android.exoplayer:exoplayer-core): com.google.android.exoplayer2.util.Util.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * ExoPlayer's general helpers.
 */
public final class Util {

    private Util() {
    }

    /**
     * A user agent as ExoPlayer builds it, e.g.
     * "demoapp/2.3.1 (Linux;Android 15) ExoPlayerLib/2.11.8".
     */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE
                + ") ExoPlayerLib/2.11.8";
    }
}
