/*
 * Extends the GSY standard player with four control texts bound in bindViews. One cycles five
 * aspect-ratio modes, one turns the texture view in 90-degree steps, one cycles normal, left-right
 * and top-bottom mirroring through a texture matrix, and one picks a playback speed from a dialog.
 * startWindowFullscreen copies showTypeIndex, transformIndex and extraState to the fullscreen
 * instance, and resolveNormalVideoShow copies them back and reapplies the show type. Rotation and
 * mirroring are reapplied when the surface appears or resizes, and every control except speed does
 * nothing until playback has started (mHadPlay).
 */
package com.quaberio.kjjl.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.quaberio.kjjl.R;

/**
 * 自定义的播放器
 */
public class SampleControlVideo extends StandardGSYVideoPlayer {

    /**
     * Bound in bindViews and null before then, which the visibility setters guard against.
     */
    private TextView scaleText, rotateButton, speedButton, transformButton;

    /**
     * Labels shown in the speed dialog and parsed as floats; speedIndex 2 starts playback at 1.0.
     */
    String[] speedOptions = {"0.5", "0.75", "1.0", "1.25", "1.5", "2.0"};
    int speedIndex = 2;

    //屏幕显示
    private int showTypeIndex = 0;

    //旋转镜像
    private int transformIndex = 0;

    private int extraState = 0;

    public SampleControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleControlVideo(Context context) {
        super(context);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // bindViews attaches listeners without null checks, so this layout must contain
        // text_scale, text_rotate, text_transform and text_speed.
        return R.layout.video_layout_control;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        setNeedLockFull(true);
        //处理自定义点击回调
        bindViews();
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);

        // Rotation is restored first, then the mirror matrix, so both come back on a newly
        // available surface.
        applyRotation();
        applyTransform();
    }

    @Override
    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
        super.onSurfaceSizeChanged(surface, width, height);
        // The mirror matrix pivots on half the texture view's width or height, so it is rebuilt
        // whenever the size changes.
        applyTransform();
    }

    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            // On return from fullscreen, gsyVideoPlayer is the fullscreen instance and must be a
            // SampleControlVideo for this cast; its choices are copied back here.
            SampleControlVideo sampleControlVideo = (SampleControlVideo) gsyVideoPlayer;
            extraState = sampleControlVideo.extraState;
            showTypeIndex = sampleControlVideo.showTypeIndex;
            transformIndex = sampleControlVideo.transformIndex;
            applyShowType();
        }
    }

    /**
     * 后续扩展功能和显示，继承后重写该方法按照需求选择显示和隐藏
     *
     * @param visibility
     */
    public void setRotateVisiable(int visibility) {
        // The null check allows these setters to be called before bindViews has run.
        if (this.rotateButton != null)
            this.rotateButton.setVisibility(visibility);
    }

    public void setScaleVisiable(int visibility) {
        if (this.scaleText != null)
            this.scaleText.setVisibility(visibility);
    }

    public void setSpeedVisiable(int visibility) {
        if (this.speedButton != null)
            this.speedButton.setVisibility(visibility);
    }

    public void setTransformVisiable(int visibility) {
        if (this.transformButton != null)
            this.transformButton.setVisibility(visibility);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The cast relies on super building the fullscreen player as this same class. The copied
        // indices are applied to the new player at once.
        SampleControlVideo sampleControlVideo = (SampleControlVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        sampleControlVideo.extraState = this.extraState;
        sampleControlVideo.showTypeIndex = this.showTypeIndex;
        sampleControlVideo.transformIndex = this.transformIndex;
        sampleControlVideo.applyShowType();
        return sampleControlVideo;
    }

    //恢复当前的旋转角度
    private void applyRotation() {
        // Restores the base rotation mRotate, dropping any 90-degree steps added by the rotate
        // button; this is skipped before first playback.
        if (!mHadPlay) {
            return;
        }
        mTextureView.setRotation(mRotate);
        mTextureView.requestLayout();
    }

    private void applyShowType() {
        if (!mHadPlay) {
            return;
        }
        // GSYVideoType.setShowType is a static setting. An index outside 0 to 4 changes neither
        // the label nor the type, but the texture view is still re-laid out.
        if (showTypeIndex == 1) {
            scaleText.setText("16:9");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
        } else if (showTypeIndex == 2) {
            scaleText.setText("4:3");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_4_3);
        } else if (showTypeIndex == 3) {
            scaleText.setText("全屏");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        } else if (showTypeIndex == 4) {
            scaleText.setText("拉伸全屏");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
        } else if (showTypeIndex == 0) {
            scaleText.setText("默认比例");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        }
        changeTextureViewShowType();
        if (mTextureView != null)
            mTextureView.requestLayout();
    }

    private void bindViews() {
        scaleText = findViewById(R.id.text_scale);
        rotateButton = findViewById(R.id.text_rotate);
        transformButton = findViewById(R.id.text_transform);

        TextView shotText = findViewById(R.id.text_shot);
        speedButton = findViewById(R.id.text_speed);

        scaleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHadPlay) {
                    return;
                }

                // Cycles 0 to 4 and back to 0: default, 16:9, 4:3, full screen, stretched full
                // screen.
                if (showTypeIndex == 0) {
                    showTypeIndex = 1;
                } else if (showTypeIndex == 1) {
                    showTypeIndex = 2;
                } else if (showTypeIndex == 2) {
                    showTypeIndex = 3;
                } else if (showTypeIndex == 3) {
                    showTypeIndex = 4;
                } else if (showTypeIndex == 4) {
                    showTypeIndex = 0;
                }
                applyShowType();
            }
        });
        rotateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHadPlay) {
                    return;
                }

                // Rotation counts from the base mRotate. With mRotate 90, clicks give 180, 270 and
                // 360, and because 360 minus 90 is 270, the next click resets to 90.
                if (mTextureView.getRotation() - mRotate == 270) {
                    mTextureView.setRotation(mRotate);
                    mTextureView.requestLayout();
                } else {
                    mTextureView.setRotation(mTextureView.getRotation() + 90);
                    mTextureView.requestLayout();
                }
            }
        });

        transformButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHadPlay) {
                    return;
                }

                // Cycles 0, 1, 2 and back to 0: no mirror, left-right, top-bottom.
                if (transformIndex == 0) {
                    transformIndex = 1;
                } else if (transformIndex == 1) {
                    transformIndex = 2;
                } else if (transformIndex == 2) {
                    transformIndex = 0;
                }
                applyTransform();
            }
        });

        // Unlike the other controls, this dialog is not gated on mHadPlay.
        speedButton.setOnClickListener(view -> {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // The dialog preselects the current speed. A choice closes it, relabels the button
            // (for example "1.25x") and passes the parsed float and mSoundTouch to
            // setSpeedPlaying.
            builder.setSingleChoiceItems(speedOptions, speedIndex, (dialogInterface, i) -> {
                dialogInterface.dismiss();
                speedIndex = i;
                speedButton.setText(speedOptions[speedIndex] + "x");
                setSpeedPlaying(Float.parseFloat(speedOptions[speedIndex]), mSoundTouch);
            });
            builder.create().show();
        });
    }

    /**
     * Scale 1, 1 resets any mirror. A scale of -1 on x about half the width flips left-right: with
     * width 1080 the pivot is 540, so x 0 maps to 1080. A scale of -1 on y about half the height
     * flips top-bottom. Unlike the other appliers, this one does not check mHadPlay.
     */
    protected void applyTransform() {
        if (transformIndex == 0) {
            Matrix transform = new Matrix();
            transform.setScale(1, 1, mTextureView.getWidth() / 2, 0);
            mTextureView.setTransform(transform);
            transformButton.setText("旋转镜像");
            mTextureView.invalidate();
        } else if (transformIndex == 1) {
            Matrix transform = new Matrix();
            transform.setScale(-1, 1, mTextureView.getWidth() / 2, 0);
            mTextureView.setTransform(transform);
            transformButton.setText("左右镜像");
            mTextureView.invalidate();
        } else if (transformIndex == 2) {
            Matrix transform = new Matrix();
            transform.setScale(1, -1, 0, mTextureView.getHeight() / 2);
            mTextureView.setTransform(transform);
            transformButton.setText("上下镜像");
            mTextureView.invalidate();
        }
    }
}
