package com.quaberio.kjjl.util;

import android.content.Context;

/**
 * Another name for a string read from the app's store ({@link SpUtils}).
 */
public class PreferenceUtil {

    /**
     * A string value, or "" when none is stored.
     */
    public static String get(Context context, String key) {
        return SpUtils.get(context, key);
    }
}
