/*
 * Application subclass that enables MultiDex as the base context attaches, then in onCreate
 * publishes itself as the static instance and configures Umeng analytics. Activities reach it
 * through getInstance or getApplication to fetch the request canceller.
 */
package com.fenterex.app.librarycore;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.alibaba.fastjson.JSON;
import com.fenterex.app.librarycore.http.RequestCanceller;
import com.fenterex.app.librarycore.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.concurrent.atomic.AtomicInteger;

public class BaseApplication extends Application {

    public BaseApplication() {
        new AtomicInteger();
    }

    /**
     * Returns null here, and ActivityBase.onCreate stores this result as its canceller, then calls
     * cancel on it when the loading dialog is cancelled.
     */
    public RequestCanceller getRequestCanceller() {
        return null;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Assigned only in onCreate, so getInstance returns null until the application's onCreate has
     * run.
     */
    static BaseApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        UMConfigure.init(getApplicationContext(), "YOUR_UMENG_APPKEY", "android-debug", UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.setCatchUncaughtExceptions(false);
        UMConfigure.setProcessEvent(true);
        LogUtils.info("umeng:" + JSON.toJSONString(new String[]{
                DeviceConfig.getDeviceIdForGeneral(getApplicationContext()),
                DeviceConfig.getMac(getApplicationContext())
        }));
    }
}
