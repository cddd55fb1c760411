// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer-java): com.shuyu.gsyvideoplayer.player.IjkPlayerManager.
package com.shuyu.gsyvideoplayer.player;

/**
 * The ijk kernel. Plays on {@link BasePlayerManager}'s clock.
 */
public class IjkPlayerManager extends BasePlayerManager {

    /** ijk's log level (3 debug ... 8 silent); there is no ijk here, so it is not used. */
    public static void setLogLevel(int logLevel) {
    }
}
