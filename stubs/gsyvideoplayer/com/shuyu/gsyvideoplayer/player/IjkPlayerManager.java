// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer-java): com.shuyu.gsyvideoplayer.player.IjkPlayerManager.
package com.shuyu.gsyvideoplayer.player;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The ijk kernel. Plays on {@link BasePlayerManager}'s clock; its log level decides whether it
 * logs (ijk's levels: 3 debug ... 8 silent).
 */
public class IjkPlayerManager extends BasePlayerManager {

    private static int sLogLevel = IjkMediaPlayer.IJK_LOG_INFO;

    public static void setLogLevel(int logLevel) {
        sLogLevel = logLevel;
    }

    @Override
    protected void log(String message) {
        if (sLogLevel <= IjkMediaPlayer.IJK_LOG_DEBUG) {
            super.log(message);
        }
    }
}
