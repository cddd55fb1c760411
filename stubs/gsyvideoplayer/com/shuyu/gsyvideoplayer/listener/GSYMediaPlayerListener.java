// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer-java): com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener.
package com.shuyu.gsyvideoplayer.listener;

/**
 * How {@link com.shuyu.gsyvideoplayer.GSYVideoManager} talks to the player view that currently
 * owns the media player. Called on the main thread.
 */
public interface GSYMediaPlayerListener {

    void onPrepared();

    /** Playback reached the end. */
    void onAutoCompletion();

    /** Another view takes the player, or all videos are released. */
    void onCompletion();

    void onError(int what, int extra);

    /** Leave fullscreen: called on the normal view whose fullscreen copy is showing. */
    void onBackFullscreen();
}
