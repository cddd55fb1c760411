// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer-java): com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack.
package com.shuyu.gsyvideoplayer.listener;

/**
 * {@link VideoAllCallBack} with empty methods, to override the ones needed.
 */
public class GSYSampleCallBack implements VideoAllCallBack {

    @Override
    public void onPrepared(String url, Object... objects) {
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {
    }

    @Override
    public void onClickStartError(String url, Object... objects) {
    }

    @Override
    public void onClickStop(String url, Object... objects) {
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {
    }
}
