// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer-java): com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge.
package com.shuyu.gsyvideoplayer.video.base;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.util.Map;

/**
 * What a player view needs from the (shared) video manager. Positions are in ms.
 */
public interface GSYVideoViewBridge {

    GSYMediaPlayerListener listener();

    void setListener(GSYMediaPlayerListener listener);

    /** The normal view while its fullscreen copy owns the player. */
    GSYMediaPlayerListener lastListener();

    void setLastListener(GSYMediaPlayerListener lastListener);

    /** Opens url in a new player kernel, dropping the old one. */
    void prepare(String url, Map<String, String> headers, float speed);

    void start();

    void pause();

    void seekTo(long time);

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void setSpeed(float speed, boolean soundTouch);

    int getBufferedPercentage();

    long getNetSpeed();

    void releaseMediaPlayer();
}
