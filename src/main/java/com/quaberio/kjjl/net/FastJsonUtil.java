/*
 * Wraps fastjson parsing and serialization behind static helpers. Most of them catch parse
 * exceptions, log the input together with the exception, and return a fallback. The two key-based
 * helpers do not catch: they first parse the whole document and then convert just one member. The
 * fallback is an empty list for the list helpers and null for the object and map helpers.
 */
package com.quaberio.kjjl.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.quaberio.kjjl.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FastJsonUtil {

    /**
     * 泛型解析json
     *
     * @param jsonStr json字符串
     * @param clazz   json类
     * @return 返回json类对象列表
     */
    public static <T> List<T> getList(String jsonStr, Class<T> clazz) {
        // The empty list is returned only when parseArray throws. Otherwise the caller gets
        // whatever parseArray returned.
        List<T> ts = new ArrayList<T>();
        try {
            ts = JSON.parseArray(jsonStr, clazz);
        } catch (Exception e) {
            LogUtils.log("json字符串转换失败！" + jsonStr + e.toString());
        }
        return ts;
    }

    /**
     * 泛型解析json，失败时返回null
     */
    public static final <T> T getObject(String jsonStr, Class<T> clazz) {
        // Callers must check for null, which signals malformed input or a type mismatch.
        T t = null;
        try {
            t = JSON.parseObject(jsonStr, clazz);
        } catch (Exception e) {
            LogUtils.log("json字符串转换失败！" + jsonStr + e.toString());
        }
        return t;
    }

    /**
     * 对象转json字符串
     */
    public static final String toJSONString(Object object, boolean prettyFormat) {
        return JSON.toJSONString(object, prettyFormat);
    }

    /**
     * 解析Map
     */
    public static Map<String, Object> json2Map(String json) {

        Map<String, Object> map = null;
        try {
            // The raw Map.class gives fastjson no value types, so nested values come back as
            // fastjson's own JSON containers.
            map = JSON.parseObject(json, Map.class);
        } catch (Exception e) {
            LogUtils.log("json字符串转换失败！" + json + e.toString());
        }
        return map;
    }

    /**
     * 用于json转换成key值为map的list
     */
    public static List<Map<String, Object>> listKeyMaps(String json) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        try {
            // The anonymous TypeReference subclass keeps the full generic type at runtime, so each
            // element is built as a map instead of a bean.
            list = JSON.parseObject(json,
                    new TypeReference<List<Map<String, Object>>>() {
                    });
        } catch (Exception e) {
            LogUtils.log("json字符串转换失败！" + json + e.toString());
        }
        return list;
    }

    /**
     * There is no try/catch here, so malformed JSON throws to the caller. Null is returned when
     * the top level is not an object, the key is missing, or the value is not an array.
     */
    public static final <T> List<T> getList(String json, String key, Class<T> clazz) {

        JSONObject jsonObject = JSON.parseObject(json);
        if (jsonObject == null) {
            return null;
        }

        Object o = jsonObject.get(key);
        if (o == null) {
            return null;
        }

        if (o instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) o;
            List<T> ts = new ArrayList<>();
            // Each element is converted on its own with the target class, preserving order. For
            // example, [{…},{…}] yields a two-element list.
            for (int i = 0; i < jsonArray.size(); i++) {
                T t = jsonArray.getObject(i, clazz);
                ts.add(t);
            }
            return ts;
        }
        return null;
    }

    /**
     * Like the list variant, this does not catch parse errors and returns null for a missing key.
     */
    public static final <T> T getObject(String json, String key, Class<T> clazz) {
        JSONObject jsonObject = JSON.parseObject(json);
        if (jsonObject == null) {
            return null;
        }

        Object o = jsonObject.get(key);
        if (o == null) {
            return null;
        }

        // Only object values are converted. For a string, number or array, the value's class name
        // is logged and null is returned.
        if (o instanceof JSONObject) {
            T t = jsonObject.getObject(key, clazz);
            return t;
        } else {
            LogUtils.log("" + String.valueOf(o.getClass()));
            return null;
        }
    }
}
