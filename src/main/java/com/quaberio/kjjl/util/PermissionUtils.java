package com.quaberio.kjjl.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission request: runs the callback at once when the permission is already granted,
 * otherwise asks the system; the answer then arrives in {@code onRequestPermissionsResult}.
 */
public class PermissionUtils {

    public interface PermissionCallback {
        void onGranted();
    }

    public static void request(Activity activity, String permission, int requestCode, PermissionCallback callback) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            // Called here only when already granted; a grant given later is not passed to the
            // callback and must be handled in onRequestPermissionsResult.
            callback.onGranted();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /**
     * True when there is at least one result and every one is a grant.
     */
    public static boolean allGranted(int[] grantResults) {
        // An empty array means the request was interrupted, so it counts as denied.
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
