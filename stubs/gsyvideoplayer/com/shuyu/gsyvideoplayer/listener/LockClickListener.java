// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer-java): com.shuyu.gsyvideoplayer.listener.LockClickListener.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

/**
 * The fullscreen lock button was tapped; lock tells whether the screen is now locked.
 */
public interface LockClickListener {
    void onClick(View view, boolean lock);
}
