/*
 * Plays a local video file named in the intent ("path", "videoName", optional "taskId") in a
 * SampleControlVideo, and keeps resume data in the extend field of that task's Aria download
 * record. initView sets up the player and its callbacks. It then works on the file on an io thread
 * and calls setUp and startPlayLogic on the main thread. On back, the position and duration are
 * saved to the record and the players are released. A file that CryptoHelper does not report as
 * encrypted is then run through FileScrambler.xorHeader and flagged with encrypt = 1, and the next
 * open reads that flag and calls xorHeader again. playerPrepared and paused decide when rotations
 * and release reach the player.
 */
package com.quaberio.kjjl.view.activity;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.arialyy.aria.core.Aria;
import com.fenterex.app.librarycore.utils.CommonUtils;
import com.fenterex.app.librarycore.utils.DialogUtils;
import com.fenterex.app.librarycore.utils.LogUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.DownLoadVideo;
import com.quaberio.kjjl.util2.CryptoHelper;
import com.quaberio.kjjl.util2.FileScrambler;
import com.quaberio.kjjl.net.UserSpUtils;
import com.quaberio.kjjl.util.AppLog;
import com.quaberio.kjjl.widget.SampleControlVideo;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoPlayActivity extends BaseActivity {


    @BindView(R.id.videoplayer)
    SampleControlVideo videoPlayer;

    /**
     * Path of the local file, read from the "path" extra in initView; the file work on open,
     * playback, and the scrambling step on back all use it.
     */
    private String videoPath;
    private String videoName;

    /**
     * Set in onPrepared; until then onBackPressed releases no current player and
     * onConfigurationChanged ignores rotations.
     */
    private boolean playerPrepared;
    /**
     * True between onPause and onResume, so a rotation that arrives while the activity is paused
     * is not passed to the player.
     */
    private boolean paused;


    /**
     * Created in initView with rotation turned off; onPrepared turns it on and the screen lock
     * toggles it.
     */
    OrientationUtils orientationUtils;


    public VideoPlayActivity() {
        // Handler for the post-processing result; the instance is not kept
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Any message code other than 1 counts as a failed post-processing step and is
                // reported together with the user id.
                if(msg.what!=1){
                    CommonUtils.reportCrash(getApplicationContext(),UserSpUtils.getUserId()+":视频后处理失败");
                }
                if(!isFinishing()){
                    dismissLoading();
                    // Calls BaseActivity's onBackPressed directly, which skips this class's
                    // override and its saving and scrambling steps.
                    VideoPlayActivity.super.onBackPressed();
                }


            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    public void onBackPressed() {
        // A position of 0 means nothing has played, so resume data is written only for a non-zero
        // position and only when the intent carries a taskId.
        int currentPositionWhenPlaying = videoPlayer.getCurrentPositionWhenPlaying();
        if (currentPositionWhenPlaying != 0 && getIntent() != null &&
                getIntent().getExtras().containsKey("taskId")) {
            String extendField = Aria.download(activity).load(getIntent().getLongExtra("taskId", 0)).getExtendField();
            DownLoadVideo video = null;
            // An empty extend field starts a fresh DownLoadVideo; otherwise the stored JSON is
            // updated, so fields such as encrypt are kept.
            if (TextUtils.isEmpty(extendField)) {
                video = new DownLoadVideo();
            } else {
                video = JSON.parseObject(extendField, DownLoadVideo.class);
            }
            video.setPosition(currentPositionWhenPlaying);
            video.setDuration(videoPlayer.getDuration());
            // The whole record is serialised again and saved on the same task.
            Aria.download(activity).load(getIntent().getLongExtra("taskId", 0))
                    .setExtendField(JSON.toJSONString(video))
                    .save();
        }

        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
            orientationUtils.releaseListener();
        }
        // In window fullscreen this only leaves fullscreen and returns, so the activity stays
        // open; the position has already been saved above.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        // The callback is detached before release, so the listeners set in initView do not react
        // while the players shut down.
        videoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        // The current player is released only after onPrepared has run.
        if (playerPrepared) {
            videoPlayer.getCurrentPlayer().release();
        }
        // If CryptoHelper does not report the file as encrypted, xorHeader is applied to it and
        // the record's encrypt flag is set to 1. initView checks that flag on the next open to
        // call xorHeader again.
        if(new File(videoPath).exists()){
            if(!CryptoHelper.getInstance().isEncrypted(videoPath)){
                FileScrambler fileScrambler = new FileScrambler();
                fileScrambler.xorHeader(videoPath);
                AppLog.info("en_decrypt","异域加密");
                String extendField = Aria.download(activity).load(getIntent().getLongExtra("taskId", 0)).getExtendField();
                DownLoadVideo video = null;
                if (TextUtils.isEmpty(extendField)) {
                    video = new DownLoadVideo();
                } else {
                    video = JSON.parseObject(extendField, DownLoadVideo.class);
                }
                video.setEncrypt(1);
                Aria.download(activity).load(getIntent().getLongExtra("taskId", 0))
                        .setExtendField(JSON.toJSONString(video))
                        .save();
            }

        }

        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


        // Passed on only while a prepared video is showing and the activity is not paused; the
        // last argument tells the player whether the new orientation is landscape.
        if (playerPrepared && !paused) {
            videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true,
                    newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    protected void onPause() {
        // Pauses the current player and marks orientationUtils as paused while the activity is in
        // the background.
        videoPlayer.getCurrentPlayer().onVideoPause();
        if (orientationUtils != null)
            orientationUtils.setIsPause(true);
        super.onPause();
        paused = true;
    }

    @Override

    protected void onResume() {
        // Resumes the current player; paused is cleared after super.onResume, so
        // onConfigurationChanged starts passing rotations on again.
        videoPlayer.getCurrentPlayer().onVideoResume(false);
        if (orientationUtils != null)
            orientationUtils.setIsPause(false);
        super.onResume();
        paused = false;
    }

    @Override
    protected void initView(Bundle saveInstanceState) {
        super.initView(saveInstanceState);
        videoPath = getIntent().getStringExtra("path");
        videoName = getIntent().getStringExtra("videoName");
        getIntent().getStringExtra("chapterName");
        AppLog.debug("versionCode", "" + "2.3.1");
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Rotation stays off until onPrepared turns it on, while the fullscreen button still works
        // through resolveByClick.
        orientationUtils.setEnable(false);

        //初始化不打开外部的旋转
        videoPlayer.getFullscreenButton().setOnClickListener(view -> orientationUtils.resolveByClick());
        //设置返回按键功能
        videoPlayer.setIsTouchWiget(true);
        // The player's back button goes through onBackPressed, so its saving, release and
        // scrambling steps also run.
        videoPlayer.getBackButton().setOnClickListener(view -> onBackPressed());

        //设置属性
        List<VideoOptionModel> list = new ArrayList<>();
        // These ijkplayer format and player options are set on the GSYVideoManager singleton
        // before setUp is called.
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_media_types", "video"));//根据媒体类型来配置
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 20000));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "buffer_size", 1316));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "infbuf", 1));  // 无限读
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1)); // 丢帧
        GSYVideoManager.instance().setOptionModelList(list);
        // Locking the screen turns orientation changes off, and unlocking turns them back on.
        videoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        // Only logs the progress values; nothing is stored.
        videoPlayer.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                LogUtils.warn(String.format("progress=%d,  secProgress=%d,  currentPosition=%d,  duration=%d",
                        progress,
                        secProgress,
                        currentPosition,
                        duration));
            }
        });

        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                // If the extend field is empty this parses to null, and a fresh record is used.
                DownLoadVideo video = JSON.parseObject(Aria.download(activity).load(getIntent().getLongExtra("taskId", 0)).getExtendField(), DownLoadVideo.class);
                if (video == null) {
                    video = new DownLoadVideo();
                }
                // Position takes the duration saved earlier, not the player's current value. A
                // finished video therefore stores equal position and duration (e.g. 60000 and
                // 60000), which initView treats as a restart from 0.
                video.setPosition(video.getDuration());

                video.setDuration(videoPlayer.getDuration());
                Aria.download(activity).load(getIntent().getLongExtra("taskId", 0))
                        .setExtendField(JSON.toJSONString(video))
                        .save();
                // Confirming the end-of-play dialog closes the player through onBackPressed, so
                // the usual saving and release steps run.
                cn.pedant.SweetAlert.SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(activity, 2, false);
                promptDialog .setContentText("频播放结束");
                promptDialog .setConfirmClickListener((dialog)->{
                    dialog.dismiss();
                    onBackPressed();
                });
                promptDialog.show();
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                AppLog.debug("暂停播放");
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                // A play error shows a retry prompt that only dismisses itself, and reports the
                // failing URL together with the user id.
                cn.pedant.SweetAlert.SweetAlertDialog  promptDialog = DialogUtils.createConfirmDialog(activity, 1);
                promptDialog .setContentText("视频打开失败,请重试");
                promptDialog .setConfirmClickListener((dialog)->{
                    dialog.dismiss();
                });
                promptDialog.show();
                CommonUtils.reportCrash(getApplicationContext(),
                        "用户:[" + UserSpUtils.getUserId() + "] 视频播放失败:[" + url + "]");
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                //开始播放了才能旋转和全屏 横竖屏的切换
                orientationUtils.setEnable(true);
                // From here on, onBackPressed releases the current player and
                // onConfigurationChanged passes rotations on.
                playerPrepared = true;
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });
        // A saved position above 0 becomes the start seek only if it is below the saved duration.
        // For example, position 30000 with duration 60000 seeks to 30000, while 60000 with 60000
        // starts at 0.
        if (getIntent() != null &&
                getIntent().getExtras().containsKey("taskId")) {
            String extendField = Aria.download(activity).load(getIntent().getLongExtra("taskId", 0)).getExtendField();
            if (!TextUtils.isEmpty(extendField)) {
                DownLoadVideo video = JSON.parseObject(extendField, DownLoadVideo.class);
                if (video.getPosition() > 0) {
                    videoPlayer.setSeekOnStart(video.getPosition() < video.getDuration() ? video.getPosition() : 0);
                }
            }
        }

        // The loading dialog stays up during the file work below; the main-thread subscriber
        // dismisses it.
        loadingDialog.show();
        // The observeOn before map moves the file work onto an io thread, and the second observeOn
        // brings the result back to the main thread for setUp and startPlayLogic.
        Flowable.just(videoPath)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(filePath -> {
                    // A file that CryptoHelper reports as encrypted is decrypted with it.
                    // Otherwise xorHeader runs only when the task record has encrypt == 1, the
                    // flag that onBackPressed sets after scrambling.
                    if(CryptoHelper.getInstance().isEncrypted(filePath)){
                        CryptoHelper.getInstance().decrypt(filePath);
                        AppLog.info("en_decrypt","三段解密");
                    }else{
                        String extendField = Aria.download(activity).load(getIntent().getLongExtra("taskId", 0)).getExtendField();
                        if (!TextUtils.isEmpty(extendField)){
                            DownLoadVideo video = JSON.parseObject(extendField, DownLoadVideo.class);
                            if(video.getEncrypt()==1){
                                FileScrambler fileScrambler = new FileScrambler();
                                fileScrambler.xorHeader(filePath);
                                AppLog.info("en_decrypt","异域解密");
                            }
                        }
                    }

                    // The map always yields true, so playback starts after either branch and also
                    // when no file work was needed.
                    return true;
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<Boolean>) decrypted -> {
                    dismissLoading();
                    if (decrypted) {
                        // The player gets a file URI built from videoPath, with videoName as its
                        // title.
                        videoPlayer.setUp(Uri.fromFile(new File(videoPath)).toString(), false, videoName);
                        videoPlayer.startPlayLogic();
                    }
                });

    }


}
