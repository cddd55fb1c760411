// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer-java): com.shuyu.gsyvideoplayer.listener.VideoAllCallBack.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Player events for the app. Each gets the video URL, then the title and the player view.
 */
public interface VideoAllCallBack {

    /** The video opened and is about to play. */
    void onPrepared(String url, Object... objects);

    /** The video played to its end. */
    void onAutoComplete(String url, Object... objects);

    /** The user tapped the video after an error (it is opened again). */
    void onClickStartError(String url, Object... objects);

    /** The user paused with the start button. */
    void onClickStop(String url, Object... objects);

    /** The video could not be opened or played. */
    void onPlayError(String url, Object... objects);

    /** The fullscreen copy of the player was closed. */
    void onQuitFullscreen(String url, Object... objects);
}
