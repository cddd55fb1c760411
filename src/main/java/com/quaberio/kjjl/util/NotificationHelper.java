/*
 * Shows one system notification on a single shared channel. On Android 8.0 and later it creates
 * that channel before every post, then builds a notification that dismisses itself when tapped and
 * posts it under the caller's id.
 */
package com.quaberio.kjjl.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Posts a push message as a system notification.
 */
public class NotificationHelper {
    private static final String CHANNEL_ID = "push";
    private static final String CHANNEL_NAME = "消息通知";

    public static void show(Context context, String title, String content, int iconRes, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel whose id already exists does not add
        // a second one, so repeating this on each show keeps exactly one channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(iconRes)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        // Posting again with the same id replaces the earlier notification instead of adding
        // another.
        manager.notify(id, builder.build());
    }
}
