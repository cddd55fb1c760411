/*
 * Static accessors that read and write the current user's id, name and password as strings in the
 * shared preference store through SpUtils, with one fixed key for each value.
 */
package com.quaberio.kjjl.net;

import com.quaberio.kjjl.util.SpUtils;

public class UserSpUtils {
    private static final String USER_BEAN = "USER_BEAN";
    private static final String USER_ID = "userId";
    private static final String USER_NAME = "userName";
    private static final String USER_PASSWORD = "userPassword";
    public static String getUserId() {
        // Returns "0" when no id has been stored, and the empty string for name and password
        // below; the cast expects the stored value to be a String.
        return (String) SpUtils.get(USER_ID, "0");
    }

    public static String getUserPassword() {
        return (String) SpUtils.get(USER_PASSWORD, "");
    }

    public static String getUserName() {
        return (String) SpUtils.get(USER_NAME, "");
    }

    public static void setUserId(String id) {
        SpUtils.put(USER_ID, id);
    }

    public static void setUserName(String name) {
        SpUtils.put(USER_NAME, name);
    }

    public static void setUserPassword(String psw) {
        SpUtils.put(USER_PASSWORD, psw);
    }

}
