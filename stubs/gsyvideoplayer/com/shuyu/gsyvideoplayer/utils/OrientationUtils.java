// Stand-in for GSYVideoPlayer 7.x (com.shuyu:gsyVideoPlayer-java): com.shuyu.gsyvideoplayer.utils.OrientationUtils.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Turns the activity between portrait and landscape for a player: on a tap of the fullscreen
 * button ({@link #resolveByClick()}) and, while enabled and not paused, by following the device
 * sensor (videoPlayer is the player it turns for). After a tap the sensor is ignored until the device reaches the tapped orientation.
 */
public class OrientationUtils {

    private final Activity mActivity;
    private final OrientationEventListener mOrientationEventListener;
    /** 0 portrait, 1 landscape, 2 reverse landscape. */
    private int mIsLand;
    private boolean mClick;
    private boolean mIsPause;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer videoPlayer) {
        mActivity = activity;
        mOrientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                // This stub follows the sensor even while the system's auto-rotate is off; the
                // library, by default, skips turns then.
                if (mIsPause || rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                if (rotation <= 30 || rotation >= 330) {
                    turn(0, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (rotation >= 230 && rotation <= 310) {
                    turn(1, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (rotation > 30 && rotation < 95) {
                    turn(2, ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };
        mOrientationEventListener.enable();
    }

    private void turn(int land, int screenOrientation) {
        if (mIsLand == land) {
            mClick = false;
            return;
        }
        if (mClick) {
            return;
        }
        mActivity.setRequestedOrientation(screenOrientation);
        mIsLand = land;
    }

    /** Portrait to landscape or back. */
    public void resolveByClick() {
        mClick = true;
        if (mIsLand == 0) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mIsLand = 1;
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = 0;
        }
    }

    /** Back to portrait if turned; returns the ms to wait for the turn (0 if none). */
    public int backToProtVideo() {
        if (mIsLand > 0) {
            mClick = true;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIsLand = 0;
            return 500;
        }
        return 0;
    }

    /** Whether the sensor turns the screen. */
    public void setEnable(boolean enable) {
        if (enable) {
            mOrientationEventListener.enable();
        } else {
            mOrientationEventListener.disable();
        }
    }

    /** While paused the sensor is ignored. */
    public void setIsPause(boolean isPause) {
        mIsPause = isPause;
    }

    /** Stops following the sensor for good. */
    public void releaseListener() {
        mOrientationEventListener.disable();
    }
}
