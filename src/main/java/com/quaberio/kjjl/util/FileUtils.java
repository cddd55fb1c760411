package com.quaberio.kjjl.util;

import android.content.Context;

import java.io.File;

/**
 * Folders of the app. The download folder has several getter names in the screens; all of them
 * return the same folder, the app's external files directory of the given type (e.g.
 * {@code Environment.DIRECTORY_DOWNLOADS}), so files saved by one screen are found by the others.
 */
public class FileUtils {

    public static File getExternalDir(Context context, String type) {
        // Null when external storage is unavailable; otherwise the folder is created if missing.
        return context.getExternalFilesDir(type);
    }

    public static File getStorageDir(Context context, String type) {
        return getExternalDir(context, type);
    }

    public static File getDirectory(Context context, String type) {
        return getExternalDir(context, type);
    }

    public static File getPublicDir(Context context, String type) {
        return getExternalDir(context, type);
    }

    /**
     * The app's external files directory, under which the guide images are kept in
     * {@code appguide}.
     */
    public static File getExternalDir(Context context) {
        return context.getExternalFilesDir(null);
    }

    /**
     * Same folder as {@link #getExternalDir(Context)}: ActivityGuide reads the guide images that
     * MainActivity saves there.
     */
    public static File getAppDir(Context context) {
        return getExternalDir(context);
    }

    /**
     * Deletes a file or a folder with everything in it; true when it is gone.
     */
    public static boolean deleteDir(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        // Children go first because File.delete fails on a folder that is not empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // A file that is already gone also counts as deleted.
        return file.delete() || !file.exists();
    }
}
