// Stand-in for Aria 3.8 (me.laoyuyu.aria:core): com.arialyy.aria.util.CommonUtil.
package com.arialyy.aria.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Aria's file helpers: the app's Aria folder and speed/size text.
 */
public class CommonUtil {

    /**
     * The folder "Aria/" in the app's external files folder (the internal one when no external
     * storage is mounted), created if missing; the returned path ends with "/".
     */
    public static String getAppPath(Context context) {
        File base = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && context.getExternalFilesDir(null) != null
                ? context.getExternalFilesDir(null) : context.getFilesDir();
        File dir = new File(base, "Aria");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath() + "/";
    }

    /** A byte count as Aria shows it: "512b", "1.50kb", "2.25mb", "1.00gb". */
    public static String formatFileSize(double size) {
        if (size < 0) {
            return "0kb";
        }
        double kb = size / 1024;
        if (kb < 1) {
            return (long) size + "b";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return String.format(java.util.Locale.US, "%.2fkb", kb);
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return String.format(java.util.Locale.US, "%.2fmb", mb);
        }
        return String.format(java.util.Locale.US, "%.2fgb", gb);
    }
}
