// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer-java): com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Progress while playing, a few times a second.
 */
public interface GSYVideoProgressListener {

    /**
     * @param progress        played percent (0-100)
     * @param secProgress     buffered percent (0-100)
     * @param currentPosition position in ms
     * @param duration        duration in ms (0 for a live stream)
     */
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
