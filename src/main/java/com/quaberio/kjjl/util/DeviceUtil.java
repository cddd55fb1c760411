/*
 * Reports the device's maker, model and Android release straight from the platform's Build fields.
 * It also reports the app's own version name, read from the package manager through the
 * application context.
 */
package com.quaberio.kjjl.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.quaberio.kjjl.application.MyApplicetion;

/**
 * Device and app descriptions for error reports.
 */
public class DeviceUtil {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The app's version name from its package info.
     */
    public static String getAppVersion() {
        Context context = MyApplicetion.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string instead of throwing when the package lookup fails, so an
            // error report can still be built without a version.
            return "";
        }
    }
}
