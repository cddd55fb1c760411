/*
 * Extends the standard GSY player with its own layout, play/pause icons and a text button that
 * cycles the playback rate. Once playback has begun, each tap steps videoSpeed from 1.0 to 1.25 to
 * 1.5 and back to 1.0. It then updates the label, re-lays out the texture view and posts a
 * SpeedChangeEvent on the default EventBus. When entering fullscreen, the separate fullscreen
 * player receives the current rate and label.
 */
package com.quaberio.kjjl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.event.SpeedChangeEvent;

public class CustomVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * The click cycle only ever yields 1.0, 1.25 or 1.5, and both the cycle and the label match
     * these values exactly.
     */
    private float videoSpeed = 1.0f;
    private TextView switchSpeed;

    public CustomVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CustomVideoPlayer(Context context) {
        super(context);
    }

    public CustomVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        // Runs after super.init, since findViewById can only find switchSpeed once the base player
        // has set up its layout.
        setupSpeedSwitch();
    }

    private void setupSpeedSwitch(){
        switchSpeed = (TextView) findViewById(R.id.switchSpeed);
        switchSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first play are ignored, so the rate stays 1.0 and no event is
                // posted.
                if (mHadPlay) {
                    // Example: at 1.25 a tap gives 1.5, and the next tap wraps to 1.0. Exact
                    // comparison works because all three values are exactly representable as
                    // floats.
                    if (videoSpeed == 1.0) {
                        videoSpeed = 1.25f;
                    }else if (videoSpeed == 1.25) {
                        videoSpeed = 1.5f;
                    }else  if (videoSpeed == 1.5) {
                        videoSpeed = 1.0f;
                    }
                    getVideoSpeed();
                    refreshSpeedText();
                    // Posts the same rate as both constructor arguments.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new SpeedChangeEvent(videoSpeed,videoSpeed));
                }
            }
        });
    }

    public float getVideoSpeed() {
        return videoSpeed;
    }

    public TextView getSwitchSpeed() {
        return switchSpeed;
    }

    /**
     * This layout must contain views with ids switchSpeed and the base player's start button, or
     * setup and updateStartImage fail.
     */
    @Override
    public int getLayoutId() {
        return R.layout.sample_video;
    }

    private void refreshSpeedText() {
        if (mHadPlay) {
            if (videoSpeed == 1.0f) {
                switchSpeed.setText("x1.0");
            }else if (videoSpeed == 1.25f) {
                switchSpeed.setText("x1.25");
            }else if (videoSpeed == 1.5f) {
                switchSpeed.setText("x1.5");
            }
            // Re-applies the texture show type and requests layout so the video surface is
            // measured again.
            changeTextureViewShowType();
            if (mTextureView != null) {
                mTextureView.requestLayout();
            }
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast relies on the fullscreen player built by super being a CustomVideoPlayer.
        GSYBaseVideoPlayer customVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        ((CustomVideoPlayer)customVideoPlayer).videoSpeed = videoSpeed;
        ((CustomVideoPlayer)customVideoPlayer).refreshSpeedText();
        return customVideoPlayer;
    }

    @Override
    protected void updateStartImage() {
        ImageView imageView = (ImageView) mStartButton;
        // The pause icon shows only while playing, and every other state shows the play icon.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            imageView.setImageResource(R.mipmap.video_click_pause);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            imageView.setImageResource(R.mipmap.video_click_play);
        } else {
            imageView.setImageResource(R.mipmap.video_click_play);
        }
    }

    @Override
    public void onError(int what, int extra) {
        getPosition();
        super.onError(what, extra);
    }

    /**
     * 获取当前播放的位置
     */
    public int getPosition() {
        // Reads from the shared GSYVideoManager media player, cast from long to int.
        return (int) GSYVideoManager.instance().getMediaPlayer().getCurrentPosition();
    }
}
