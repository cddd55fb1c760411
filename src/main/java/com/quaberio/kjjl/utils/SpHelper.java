package com.quaberio.kjjl.utils;

import android.content.Context;

import com.quaberio.kjjl.util.SpUtils;

/**
 * Another name for the app's key/value store: reads and writes go to {@link SpUtils}.
 */
public class SpHelper {

    public static Object get(Context context, String key, Object defaultObject) {
        return SpUtils.get(context, key, defaultObject);
    }

    public static void put(Context context, String key, Object object) {
        SpUtils.put(context, key, object);
    }
}
