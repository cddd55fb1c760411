// Stand-in for Aria 3.8 (me.laoyuyu.aria:core): com.arialyy.aria.core.Aria.
package com.arialyy.aria.core;

import android.content.Context;

import com.arialyy.aria.core.download.DownloadEngine;
import com.arialyy.aria.core.download.DownloadReceiver;

/**
 * Entry point: {@link #init} once in the Application, then {@code Aria.download(this)} wherever
 * downloads are started, queried or listened to.
 */
public class Aria {

    private Aria() {
    }

    /** Loads the saved task records. */
    public static void init(Context context) {
        DownloadEngine.init(context);
    }

    /** Download commands; obj is the object that may register for callbacks. */
    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver(obj);
    }
}
