/*
 * Reads and writes single values in the private sp_config SharedPreferences file. The typed getter
 * or putter is chosen from the runtime class of the default or of the value. Writes go through
 * EditorCompat, which looks up Editor.apply once by reflection, calls it when found and then
 * always calls commit as well.
 */
package com.fenterex.app.librarycore.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

public class SpUtils {

    /**
     * 获取存储
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences preferences = context.getSharedPreferences("sp_config", Context.MODE_PRIVATE);
        // The default's class picks the getter: for example, 0 reads an int and 0L reads a long. A
        // null default or an unmatched type such as Double is returned as is, without reading.
        if (defaultObject instanceof String) {
            return preferences.getString(key, defaultObject == null ? null : String.valueOf(defaultObject));
        } else if (defaultObject instanceof Integer) {
            return preferences.getInt(key, defaultObject == null ? null : (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return preferences.getBoolean(key, defaultObject == null ? null : (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return preferences.getFloat(key, defaultObject == null ? null : (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return preferences.getLong(key, defaultObject == null ? null : (Long) defaultObject);
        } else if (defaultObject instanceof Set) {
            return preferences.getStringSet(key, defaultObject == null ? null : (Set) defaultObject);
        } else {
            return defaultObject;
        }
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences preferences = context.getSharedPreferences("sp_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Accepted types are String, Integer, Boolean, Double and Long. A Double is stored as a
        // float, so it must be read back with a Float default. Any other type, Float included,
        // writes nothing, although the editor is still applied.
        if (object instanceof String) {
            editor.putString(key, String.valueOf(object));
        }

        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        }

        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        }

        if (object instanceof Double) {
            editor.putFloat(key, ((Double) object).floatValue());
        }

        if (object instanceof Long) {
            editor.putLong(key, (long) object);
        }

        EditorCompat.apply(editor);

    }

    static class EditorCompat {
        /**
         * Resolved once when the class loads; null if the method is absent.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return null;
        }

        static void apply(SharedPreferences.Editor editor) {

            try {
                if (null != applyMethod) {
                    applyMethod.invoke(editor);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            // commit runs after apply as well, and it is the only write when apply was not found
            // or its call threw.
            editor.commit();

        }
    }


}
