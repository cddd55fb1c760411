// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer-java): com.shuyu.gsyvideoplayer.player.IPlayerManager.
package com.shuyu.gsyvideoplayer.player;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.util.Map;

/**
 * A media player kernel (ijk, Exo, system) as GSYVideoManager drives it. Positions are in ms.
 */
public interface IPlayerManager {

    /** Opens url; onPrepared or onError then reaches listener on the main thread. */
    void initVideoPlayer(String url, Map<String, String> headers, float speed,
                         GSYMediaPlayerListener listener);

    void start();

    void pause();

    void seekTo(long time);

    boolean isPlaying();

    long getCurrentPosition();

    /** 0 while unknown or for a live stream. */
    long getDuration();

    void setSpeed(float speed, boolean soundTouch);

    int getBufferedPercentage();

    /** Download speed in KB/s. */
    long getNetSpeed();

    void release();
}
