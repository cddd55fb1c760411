/*
 * Login state lives in SpUtils preferences, as a boolean under sp_key_islogin and the user as JSON
 * under sp_key_login_data. getLoginUser checks the flag first and returns null when logged out or
 * when no data is stored. A null context counts as logged out.
 */
package com.quaberio.kjjl.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.quaberio.kjjl.bean.resp.UserData;

public class LoginUtil {


    /**
     * 获取登陆用户信息
     */
    public static UserData getLoginUser(Context context) {
        if (isLoggedIn(context)) {
            String loginUserStr = SpUtils.get(context,
                    "sp_key_login_data", "").toString();
            if (!TextUtils.isEmpty(loginUserStr)) {
                return JSON.parseObject(loginUserStr, UserData.class);
            }
        }
        return null;
    }

    /**
     * 判断用户是否登录
     */
    public static boolean isLoggedIn(Context context) {
        if (context != null) {
            return (boolean) SpUtils.get(context,
                    "sp_key_islogin", false);
        } else {
            return false;
        }
    }

}
