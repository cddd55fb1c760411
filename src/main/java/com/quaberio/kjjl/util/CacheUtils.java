package com.quaberio.kjjl.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external cache directories).
 */
public class CacheUtils {

    /**
     * Total size of the cache folders, formatted like "0.00KB", "1.25MB" or "1.02GB".
     */
    public static String getCacheSize(Context context) {
        // The external cache directory is null when external storage is unavailable; sizeOf counts
        // null as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // e.g. 1,310,720 bytes is 1280 KB, which shows as "1.25MB".
        double kb = size / 1024.0;
        if (kb < 1024) {
            // Locale.US keeps the decimal point a dot whatever the device language.
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024.0);
    }

    /**
     * Deletes everything inside the cache folders (the folders themselves stay).
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles is null for a plain file or an unreadable folder, so its own length is
        // counted.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child goes with all its contents; the cache folder itself stays.
            FileUtils.deleteDir(child.getPath());
        }
    }
}
