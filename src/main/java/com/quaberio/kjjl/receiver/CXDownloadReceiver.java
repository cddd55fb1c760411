/*
 * Handles download-manager broadcasts. A completed download is handed to ApkInstaller.install, and
 * a tap on the download notification opens the system downloads screen.
 */
package com.quaberio.kjjl.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quaberio.kjjl.util.ApkInstaller;

public class CXDownloadReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context mContext, Intent mIntent) {
        if (mIntent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {

            long mDownloadCompleteId = mIntent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            ApkInstaller.install(mContext);

        } else if (mIntent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
            Intent mClickIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // A receiver's Context is not an Activity, so starting an activity from it without
            // FLAG_ACTIVITY_NEW_TASK would throw.
            mClickIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            mContext.startActivity(mClickIntent);
        }
    }
}
