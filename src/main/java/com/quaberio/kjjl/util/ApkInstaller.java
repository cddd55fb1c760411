package com.quaberio.kjjl.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens the system installer for the downloaded update, {@code kjjl.apk} in the app's own external
 * files folder (where MineFragment saves it), through the app's FileProvider.
 */
public class ApkInstaller {

    public static void install(Context context) {
        File file = new File(context.getExternalFilesDir(null).getPath() + "/kjjl.apk");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            data = FileProvider.getUriForFile(context, "com.quaberio.kjjl.fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(file);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
