package com.quaberio.kjjl.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.quaberio.kjjl.application.MyApplicetion;

import java.util.List;

/**
 * The app's key/value store. It is the library {@code SpUtils} (whose {@code get/put(Context,
 * String, Object)} it inherits) with the further forms the screens use, all on the same
 * preference file. The forms without a context use the application context.
 */
public class SpUtils extends com.fenterex.app.librarycore.utils.SpUtils {
    /** The file the library SpUtils writes to. */
    private static final String FILE_NAME = "sp_config";

    /**
     * FILE_NAME must stay the library's file name, or values written by the inherited put would
     * not be found by these readers.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static Object get(String key, Object defaultObject) {
        return get(MyApplicetion.getAppContext(), key, defaultObject);
    }

    public static void put(String key, Object object) {
        put(MyApplicetion.getAppContext(), key, object);
    }

    /**
     * A string value, or "" when none is stored.
     */
    public static String get(Context context, String key) {
        // getString throws ClassCastException when the key holds a value that is not a string.
        return prefs(context).getString(key, "");
    }

    /**
     * A string value, or null when none is stored (some callers test for null).
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        return prefs(MyApplicetion.getAppContext()).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        // Written through the inherited put, into the same file.
        put(context, key, value);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs(MyApplicetion.getAppContext()).getBoolean(key, defaultValue);
    }

    public static void putObject(Context context, String key, Object object) {
        put(context, key, object);
    }

    /**
     * The stored value whatever its type, or null when none is stored.
     */
    public static Object getObject(Context context, String key) {
        // getAll gives stored values with their own types, e.g. Integer or Boolean.
        return prefs(context).getAll().get(key);
    }

    /**
     * A list stored by {@link #putList}, or null when none is stored.
     */
    public static List<String> getList(Context context, String key) {
        String json = prefs(context).getString(key, null);
        // Reads the JSON array written by putList, e.g. ["a","b"] gives a two-element list.
        return json == null ? null : JSON.parseArray(json, String.class);
    }

    /**
     * Stores the list, in order, as a JSON array.
     */
    public static void putList(Context context, String key, List<String> list) {
        // apply writes to disk in the background; the new value is readable at once in this
        // process.
        prefs(context).edit().putString(key, JSON.toJSONString(list)).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        // Removes every key in the file, including those written by the inherited put.
        prefs(context).edit().clear().apply();
    }
}
