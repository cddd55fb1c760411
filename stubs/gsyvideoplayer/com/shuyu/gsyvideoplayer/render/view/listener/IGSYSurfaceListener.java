// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer-java):
// com.shuyu.gsyvideoplayer.render.view.listener.IGSYSurfaceListener.
package com.shuyu.gsyvideoplayer.render.view.listener;

import android.view.Surface;

/**
 * Life of the render view's surface.
 */
public interface IGSYSurfaceListener {

    /**
     * This stub keeps the videoPlayer argument nowhere; the library's class holds the player and
     * consults it while turning.
     */
    void onSurfaceAvailable(Surface surface);

    void onSurfaceSizeChanged(Surface surface, int width, int height);

    /** Returns true if the surface may be released now. */
    boolean onSurfaceDestroyed(Surface surface);
}
