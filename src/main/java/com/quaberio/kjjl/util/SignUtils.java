package com.quaberio.kjjl.util;

import com.alibaba.fastjson.JSON;

/**
 * Signs a request bean: the keyed MD5 of the bean's JSON, which is the body that goes with it.
 * The callers use four names for the same job.
 */
public class SignUtils {
    public static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";

    public static String sign(Object bean) {
        // The signature covers the exact JSON fastjson produces, so the body sent must be
        // serialized the same way.
        return md5(JSON.toJSONString(bean));
    }

    public static String md5Sign(Object bean) {
        return sign(bean);
    }

    public static String getMd5(Object bean) {
        return sign(bean);
    }

    /**
     * A String argument picks the md5(String) overload instead and is hashed as it is, not
     * serialized to JSON.
     */
    public static String md5(Object bean) {
        return sign(bean);
    }

    public static String md5(String json) {
        return EncryptUtil.encrypt(json, SIGN_KEY);
    }
}
