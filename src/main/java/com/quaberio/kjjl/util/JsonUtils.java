package com.quaberio.kjjl.util;

import com.quaberio.kjjl.net.FastJsonUtil;

/**
 * Another name for {@link FastJsonUtil#getObject}: parses JSON into a bean, null on failure.
 */
public class JsonUtils {

    public static <T> T fromJson(String json, Class<T> clazz) {
        return FastJsonUtil.getObject(json, clazz);
    }
}
