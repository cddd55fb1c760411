/*
 * Plays a course's videos and runs the actions around them. A sticky CourseEvent supplies the
 * course and triggers the course-detail request. Its response (code 8) fills the chapter list, the
 * price bar and the collect label, and for watchable or free courses it leads to the
 * viewing-record request (code 80), which picks a video and calls playVideo. Player callbacks post
 * a learning record for each prepared video (code 22), advance to the next video on completion and
 * stop previews of paid courses, and onDestroy submits the last position. Collect, note, buy,
 * download and consult actions share the chapterId/videoId fields, and some of them choose their
 * branch from a button's current text.
 */
package com.quaberio.kjjl.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.DebugTextViewHelper;
import com.google.android.exoplayer2.util.Log;
import com.fenterex.app.librarycore.utils.CommonUtils;
import com.fenterex.app.librarycore.utils.DialogUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.ChapterAdapter2;
import com.quaberio.kjjl.application.MyApplicetion;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.BaseResult;
import com.quaberio.kjjl.bean.FileBean;
import com.quaberio.kjjl.bean.param.AddNoteHttpParam;
import com.quaberio.kjjl.bean.param.AddRecordHttpParam;
import com.quaberio.kjjl.bean.param.CollectCourseHttpParam;
import com.quaberio.kjjl.bean.param.CourseRequestHttpParam;
import com.quaberio.kjjl.bean.param.CourseViewLogForAddRequestHttpParam;
import com.quaberio.kjjl.bean.param.CourseViewLogRequestHttpParam;
import com.quaberio.kjjl.bean.request.RequestBean;
import com.quaberio.kjjl.bean.resp.ConsultData;
import com.quaberio.kjjl.bean.resp.LearnData;
import com.quaberio.kjjl.bean.resp.LearnViewLogData;
import com.quaberio.kjjl.event.CourseEvent;
import com.quaberio.kjjl.event.CourseInfoEvent;
import com.quaberio.kjjl.event.PurchaseEvent;
import com.quaberio.kjjl.net.UserSpUtils;
import com.quaberio.kjjl.util.FileUtils;
import com.quaberio.kjjl.util.LogUtils;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.util.NetworkUtils2;
import com.quaberio.kjjl.util.SignUtils;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.widget.SampleControlVideo;
import com.weavey.loading.lib.LoadingLayout;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Implements View.OnClickListener so initView can route button taps through onClick. Network
 * results arrive through the inherited onSuccess and onFail, keyed by request code.
 */
public class LearnActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Sticky event with the course id, name and image, stored by getCourseEvent. Every request
     * builder below reads the course id from it, so it must be set before any request is built.
     */
    private CourseEvent courseEvent;

    @BindView(R.id.mVideoLayout)
    View mVideoLayout;
    /**
     * Course id kept as a decimal string built with + ""; addNote and collectCourse turn it back
     * into an int with Integer.parseInt.
     */
    private String courseId;
    private String courseImage;
    private String courseName;
    /**
     * Parsed course-detail response. It supplies the chapter and video lists, prices and the
     * canWatch flag that is checked before each playback.
     */
    private LearnData learnData;
    /**
     * Becomes true at the first onPrepared. It gates onConfigurationChanged and the explicit
     * release of the current player in onDestroy.
     */
    private boolean prepared;
    /**
     * Follows onPause/onResume so that onConfigurationChanged ignores orientation changes while
     * the activity is paused.
     */
    private boolean paused;
    @BindView(R.id.paly_view)
    SampleControlVideo playerView;
    /**
     * Created in setupPlayer and kept disabled until onPrepared. The lock listener turns it off
     * while the screen lock is on.
     */
    OrientationUtils orientationUtils;
    private DefaultTrackSelector trackSelector;
    /**
     * Written by resetPlaybackState and by the saved-state restore in initView, and saved again in
     * onSaveInstanceState.
     */
    private boolean autoPlay;
    private int windowIndex;
    /**
     * Position in ms, clamped to at least 0 by savePlayPosition and set to C.TIME_UNSET by
     * resetPlaybackState.
     */
    private long playPosition;
    /**
     * chapterId and videoId name the selected video. They are written by the course load, chapter
     * taps, auto-advance and the viewing-record response. addNote, addRecord, submitViewLog and
     * onAutoComplete read them.
     */
    private int chapterId;
    private int videoId;
    /**
     * currentTime and totalTime hold milliseconds taken from the player in onDestroy;
     * submitViewLog converts them to seconds.
     */
    private long currentTime;
    private long totalTime;
    /**
     * Receives every chapter of each successful course-detail response through addAll.
     */
    private List<LearnData.ChapterListBean> chapterList = new ArrayList<>();
    private ChapterAdapter2 chapterAdapter;
    /**
     * URL and title of the last tapped chapter video, passed on to playVideo from the child-click
     * handler.
     */
    private String playUrl;
    CollectCourseHttpParam collectCourseRequest;
    private CourseViewLogRequestHttpParam viewLogRequest;
    AddRecordHttpParam addRecordRequest;
    private CourseRequestHttpParam courseRequest;
    /**
     * The consult and note popups share popupWindow and popupView, so these fields always hold the
     * most recently created popup. The note-save success dialog dismisses whatever popupWindow
     * currently refers to.
     */
    private PopupWindow popupWindow;
    private View popupView;
    private String videoName;
    AddNoteHttpParam addNoteRequest;
    private DebugTextViewHelper debugViewHelper;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private FrameworkMediaDrm mediaDrm;
    /**
     * Cancelled before purchase, when the no-auth panel is shown and in onDestroy; each cancel is
     * guarded by a null check.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Playable URLs in chapter order: a chapter's own URL when it is non-empty, otherwise each of
     * its videos' URLs. Entry 0 is the one video that the chapter-tap handler lets a logged-in
     * user without watch rights play.
     */
    private List<String> videoUrls = new ArrayList<>();
    /**
     * Holds the URLs of only those chapters that carry their own non-empty URL.
     */
    private List<String> chapterUrls = new ArrayList<>();

    /**
     * One static CookieManager shared by all instances. initView installs it as the process-wide
     * CookieHandler. ACCEPT_ORIGINAL_SERVER accepts only cookies whose domain matches the server
     * that sent them.
     */
    private static final CookieManager cookieManager;

    /**
     * Creates a Handler whose handleMessage casts msg.obj to long and shows the no-auth panel once
     * that value reaches 1000 * 60 * 5 = 300000.
     */
    public LearnActivity() {
        new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if ((long)msg.obj >= 1000 * 60 * 5){
                    showNoAuthInfo();
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * ButterKnife handler for the collect button. The label text acts as the state: "收藏" sends
     * request 28 and "已收藏" sends request 29, and any other text does nothing. Users who are not
     * logged in are sent to LoginActivity instead.
     */
    @OnClick(R.id.add_collect)
    public void setAdd_collect() {
        switch (add_collect_name.getText().toString()){
            case "收藏":
                if (LoginUtil.isLoggedIn(activity)){
                    collectCourse(28);
                }else {
                    navigateTo(LoginActivity.class);
                }
                break;
            case "已收藏":
                if (LoginUtil.isLoggedIn(activity)){
                    collectCourse(29);
                }else {
                    navigateTo(LoginActivity.class);
                }
                break;
        }
    }

    static {
        // Runs once when the class loads, so the policy is set before any instance can install the
        // manager.
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Annotation-bound handler for the consult, buy, download and no-auth buttons. onClick repeats
     * the same branches for these views.
     */
    @OnClick({R.id.learn_consult, R.id.learn_buy, R.id.learn_download, R.id.learn_no_auth_operate})
    public void setViewClick(View view) {
        switch (view.getId()) {
            case R.id.learn_consult://客服
                // Nothing happens while no consultQQ value is stored, and an empty stored value
                // shows a toast instead of the popup. requestConsult fills the value through an
                // asynchronous OkGo call, so a tap made before that call finishes hits the null
                // case.
                if (SpUtils.get(this,"consultQQ") != null){
                    if (SpUtils.get(this,"consultQQ").equals("")){
                        showToast("暂无客服QQ哦");
                    }else {
                        showConsultPopup();
                    }
                }
                break;
            case R.id.learn_buy://购买课程
                if (!LoginUtil.isLoggedIn(activity)){
                    // The course event is marked unavailable and posted again before LoginActivity
                    // opens.
                    courseEvent.setAvailable(false);
                    EventBus.getDefault().post(courseEvent);
                    navigateTo(LoginActivity.class);
                }else {
                    // The purchase path cancels the timer before leaving the screen.
                    if (timer != null){
                        timer.cancel();
                    }
                    courseEvent.setAvailable(false);
                    EventBus.getDefault().post(courseEvent);
                    // Posted sticky, so a subscriber that registers after startActivity still
                    // receives it. It reads the price and old price from learnData, so this branch
                    // needs the course detail to be loaded.
                    EventBus.getDefault().postSticky(
                            new PurchaseEvent(1, courseId,
                                    learnData.getPrice(), learnData.getOldPrice(), courseImage, courseName
                            )
                    );
                    startActivity(new Intent(this, PurchaseActivity.class));
                }
                break;
            case R.id.learn_download://下载课程
                if (!LoginUtil.isLoggedIn(activity)) {
                    Toast.makeText(this, "暂无权限下载！请登录", Toast.LENGTH_SHORT).show();
                } else {
                    // A canDownload value of 0 blocks downloading. Any other value posts the
                    // course info and the whole learnData as sticky events, then opens
                    // LearnDownloadActivity.
                    if (learnData.getCanDownload() == 0) {
                        Toast.makeText(this, "暂无权限下载！", Toast.LENGTH_SHORT).show();

                    } else {
                        EventBus.getDefault().postSticky(new CourseInfoEvent(courseId, courseName, courseImage));
                        EventBus.getDefault().postSticky(learnData);
                        navigateTo(LearnDownloadActivity.class);
                    }

                }
                break;
            case R.id.learn_no_auth_operate:
                // showNoAuthInfo sets the button text, and that text selects the action here:
                // "立即登录" opens login and "立即购买" opens purchase. Any other text does nothing.
                if (learn_no_auth_operate.getText().toString().equals("立即登录")){
                    courseEvent.setAvailable(false);
                    EventBus.getDefault().post(courseEvent);
                    navigateTo(LoginActivity.class);
                }else if (learn_no_auth_operate.getText().toString().equals("立即购买")){
                    if (timer != null){
                        timer.cancel();
                    }
                    EventBus.getDefault().postSticky(
                            new PurchaseEvent(1, courseId,
                                    learnData.getPrice(), learnData.getOldPrice(), courseImage, courseName
                            )
                    );
                    startActivity(new Intent(this, PurchaseActivity.class));
                }
        }
    }

    /**
     * Click listener that initView installs on the same buttons plus add_note and add_collect.
     * Each branch matches its annotation-bound counterpart.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_collect://收藏
                switch (add_collect_name.getText().toString()){
                    case "收藏":
                        if (LoginUtil.isLoggedIn(activity)){
                            collectCourse(28);
                        }else {
                            navigateTo(LoginActivity.class);
                        }
                        break;
                    case "已收藏":
                        if (LoginUtil.isLoggedIn(activity)){
                            collectCourse(29);
                        }else {
                            navigateTo(LoginActivity.class);
                        }
                        break;
                }
                break;
            case R.id.add_note://添加笔记
                if (!LoginUtil.isLoggedIn(activity)){
                    navigateTo(LoginActivity.class);
                }else {
                    showNotePopup();
                }
                break;
            case R.id.learn_buy://购买课程
                if (!LoginUtil.isLoggedIn(activity)){
                    courseEvent.setAvailable(false);
                    EventBus.getDefault().post(courseEvent);
                    navigateTo(LoginActivity.class);
                }else {
                    if (timer != null){
                        timer.cancel();
                    }
                    courseEvent.setAvailable(false);
                    EventBus.getDefault().post(courseEvent);
                    EventBus.getDefault().postSticky(
                            new PurchaseEvent(1, courseId,
                                    learnData.getPrice(), learnData.getOldPrice(), courseImage, courseName
                            )
                    );
                    startActivity(new Intent(this, PurchaseActivity.class));
                }
                break;
            case R.id.learn_consult://客服
                if (SpUtils.get(this,"consultQQ") != null){
                    if (SpUtils.get(this,"consultQQ").equals("")){
                        showToast("暂无客服QQ哦");
                    }else {
                        showConsultPopup();
                    }
                }
                break;
            case R.id.learn_download://下载课程
                if (!LoginUtil.isLoggedIn(activity)) {
                    Toast.makeText(this, "暂无权限下载！请登录", Toast.LENGTH_SHORT).show();
                } else {
                    if (learnData.getCanDownload() == 0) {
                        Toast.makeText(this, "暂无权限下载！", Toast.LENGTH_SHORT).show();
                    } else {
                        EventBus.getDefault().postSticky(new CourseInfoEvent(courseId, courseName, courseImage));
                        EventBus.getDefault().postSticky(learnData);
                        navigateTo(LearnDownloadActivity.class);
                    }
                }
                break;
            case R.id.learn_no_auth_operate:
                // The same text comparison as in setViewClick, so both handlers depend on the
                // exact labels written by showNoAuthInfo.
                if (learn_no_auth_operate.getText().toString().equals("立即登录")){
                    courseEvent.setAvailable(false);
                    EventBus.getDefault().post(courseEvent);
                    navigateTo(LoginActivity.class);
                }else if (learn_no_auth_operate.getText().toString().equals("立即购买")){
                    if (timer != null){
                        timer.cancel();
                    }
                    EventBus.getDefault().postSticky(
                            new PurchaseEvent(1, courseId,
                                    learnData.getPrice(), learnData.getOldPrice(), courseImage, courseName
                            )
                    );
                    startActivity(new Intent(this, PurchaseActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sticky String subscriber: only the exact string "登录成功" hides the no-auth panel, and other
     * strings are ignored. Because it is sticky, a login event posted before registration is still
     * delivered when registration happens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getLoginEvent(String event) {
        if (event.equals("登录成功")){
            learn_no_auth_info.setVisibility(View.GONE);
        }
    }
    /**
     * Sticky subscriber that receives the course to show. An invalid event is stored but starts
     * nothing. A valid one copies the id as text, the name only when it is non-null, and the
     * image; it then sets a Glide-loaded cover as the player thumbnail and starts the
     * course-detail request.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getCourseEvent(CourseEvent event) {
        this.courseEvent = event;
        if (event.isValid()) {
            courseId = event.getCourseId() + "";
            if (event.getCourseName() != null){
                courseName = event.getCourseName();
            }
            courseImage = event.getCourseImage();
            if (event.getCourseExtra() != null){
                event.getCourseExtra();
            }
            //增加封面
            ImageView imageView = new ImageView(this);
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            // The cover fills the player's thumbnail area and is center-cropped to fit.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            Glide.with(activity)
                    .load(courseEvent.getCourseImage())
                    .into(imageView);

            playerView.setThumbImageView(imageView);
            requestCourse();
        }
    }
    /**
     * Shows the loading state and posts request code 8; the result comes back through onSuccess or
     * onFail under that code.
     */
    private void requestCourse() {
        mLearnLoadingLayout.setStatus(LoadingLayout.Loading);
        courseRequest = new CourseRequestHttpParam();
        courseRequest.courseId = courseEvent.getCourseId();
        httpManager.doPostHttp(courseRequest);
    }

    /**
     * Fetches support-contact data with OkGo, tagged with this activity so that onDestroy's
     * cancelTag can stop it. The body is the JSON of RequestBean(55), and the query carries
     * SignUtils.sign of the same bean.
     */
    private void requestConsult() {
        RequestBean requestBean = new RequestBean(55);
        Log.e("--->", JSON.toJSONString(requestBean));
        OkGo.<String>post("http://test.api.example/data.ashx?md5=" + SignUtils.sign(requestBean))
                .tag(this)
                .upJson(JSON.toJSONString(requestBean))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            ConsultData result = JSON.parseObject(response.body(), ConsultData.class);
                            // On result 1 it stores the first phone number and the first
                            // assistant's name, consultQQ value and icon URL in SpUtils, where the
                            // consult branches and the popup read them. Each list must hold at
                            // least one entry, because get(0) is called on it.
                            if (result.getResult() == 1) {//查询成功
                                SpUtils.put(LearnActivity.this, "consultPhone",
                                        result.getTelephoneNumberList().get(0).getTelephoneNumber());
                                SpUtils.put(LearnActivity.this, "consultName",
                                        result.getAssistantList().get(0).getAssistantName());
                                SpUtils.put(LearnActivity.this, "consultQQ",
                                        result.getAssistantList().get(0).getAssistantQQ());
                                SpUtils.put(LearnActivity.this, "consultIcon",
                                        result.getAssistantList().get(0).getAssistantIconUrl());
                            }
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    //弹出客服
    private void showConsultPopup() {

        // Builds a full-width, content-height popup at the bottom of the screen. It dims the
        // activity window to alpha 0.4 while open, and the dismiss listener restores 1.0.
        popupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.consult_qq_popup_window, null);
        popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        //设置背景
        WindowManager.LayoutParams a = getWindow().getAttributes();
        a.alpha=0.4f;
        this.getWindow().setAttributes(a);
        //设置可以获取集点
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_anim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.showAtLocation((View) findViewById(2131296353),
                Gravity.BOTTOM, 0, 0);
        TextView cancel_tv = (TextView) popupView.findViewById(R.id.cancel_tv);
        TextView qq_tv = (TextView) popupView.findViewById(R.id.qq_tv);
        qq_tv.setText(SpUtils.get(this,"consultName"));
        // This listener is the only place the window alpha goes back to 1. PopupWindow calls it on
        // every dismissal, so the cancel button, an outside tap and the back key all restore the
        // window.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams a = getWindow().getAttributes();
                a.alpha=1f;
                getWindow().setAttributes(a);

            }
        });

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        qq_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a chat URI from the stored consultQQ value and opens it with ACTION_VIEW,
                // but only when isAppInstalled finds the named package; otherwise it shows a
                // toast.
                if (isAppInstalled(LearnActivity.this, "com.tencent.mobileqq")) {
                    String url = SpUtils.get(LearnActivity.this, "consultQQ");
                    String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + url + "&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl)));
                } else {
                    showToast("未安装QQ");
                }
            }
        });
    }
    //添加笔记
    @OnClick(R.id.add_note)
    public void setAdd_note() {
        // Same gate as the add_note branch in onClick: users who are not logged in go to login,
        // and everyone else gets the note popup.
        if (!LoginUtil.isLoggedIn(activity)){
            navigateTo(LoginActivity.class);
        }else {
            showNotePopup();
        }
    }

    /**
     * Full-screen note editor. The save button sends the EditText content through addNote unless
     * NetworkUtils2.isSaved() returns true or the text is empty, and tapping basic_linear closes
     * the popup. After a successful save the popup stays open until the success dialog's button
     * dismisses it.
     */
    private void showNotePopup() {
        popupView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.note_popup_window, null);
        popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        //设置可以获取集点
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popup_window_anim);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.showAtLocation((View) findViewById(2131296353),
                Gravity.NO_GRAVITY, 0, 0);
        TextView save_tv = (TextView) popupView.findViewById(R.id.save_tv);
        LinearLayout basic_linear = (LinearLayout) popupView.findViewById(R.id.basic_linear);

        save_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils2.isSaved()){
                    Toast.makeText(LearnActivity.this, "已经点击保存！", Toast.LENGTH_SHORT).show();
                }else {
                    String content = ((EditText)popupView.findViewById(R.id.add_note)).getText().toString();
                    // Only an exactly empty string is rejected, so text made only of spaces is
                    // still sent.
                    if (!content.equals("")){
                        addNote(content);
                    }else {
                        Toast.makeText(LearnActivity.this, "笔记不能为空！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        basic_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Posts request code 23 with the course id parsed from its string form and the selected
     * chapter and video ids. courseId must hold a numeric string, or parseInt throws
     * NumberFormatException.
     */
    private void addNote(String contents) {
        addNoteRequest = new AddNoteHttpParam();
        addNoteRequest.courseId = Integer.parseInt(courseId);
        addNoteRequest.chapterId = chapterId ;
        addNoteRequest.videoId = videoId;
        addNoteRequest.contents = contents;
        httpManager.doPostHttp(addNoteRequest);
    }

    /**
     * When the instance is reused for a new intent, it releases the current player and resets the
     * position fields to unset values before the new intent replaces getIntent().
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        releasePlayer();
        resetPlaybackState();
        setIntent(intent);
    }

    /**
     * Saves the track parameters and position first so the bundle holds current values. initView
     * reads the same four keys back when it is given saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveTrackParameters();
        savePlayPosition();
        outState.putParcelable("track_selector_parameters", trackSelectorParameters);
        outState.putBoolean("auto_play", autoPlay);
        outState.putInt("window", windowIndex);
        outState.putLong("position", playPosition);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // See whether the player view wants to handle media or DPAD keys events.
        return playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /**
     * Copies the parameters only while a track selector exists; otherwise the previously saved or
     * default parameters stay in place.
     */
    private void saveTrackParameters() {
        if (trackSelector != null) {
            trackSelectorParameters = trackSelector.getParameters();
        }
    }

    private void savePlayPosition() {
        if (playerView != null) {
            // Math.max clamps a negative position, such as -1, to 0.
            playPosition = Math.max(0, playerView.getPlayPosition());
        }
    }



    /**
     * Configures the GSY player once, from initView. It shows the title and back button and turns
     * off the player's Wi-Fi tip, since playVideo runs its own network check. It sets up
     * orientation handling that stays off until onPrepared and a shared IjkMediaPlayer option
     * list. It then installs the progress listener that ends previews, plus callbacks for
     * auto-advance, play records, retries and leaving fullscreen.
     */
    private void setupPlayer() {
        playerView.setNeedShowWifiTip(false);
        playerView.getTitleTextView().setVisibility(View.VISIBLE);
        playerView.getBackButton().setVisibility(View.VISIBLE);

        orientationUtils = new OrientationUtils(this, playerView);
        orientationUtils.setEnable(false);
        // The fullscreen button switches orientation through OrientationUtils. onQuitFullscreen
        // and onBackPressed call backToProtVideo to return to portrait.
        playerView.getFullscreenButton().setOnClickListener(v -> orientationUtils.resolveByClick());
        //是否可以滑动调整
        playerView.setIsTouchWiget(true);
        playerView.getBackButton().setOnClickListener(v -> onBackPressed());

        // These options go to GSYVideoManager's shared instance, so they apply to every GSY player
        // in the process and not only this view. Format entries set RTSP over TCP, the timeout,
        // buffer size, probing and packet flushing. Player entries turn off packet buffering and
        // allow frame drops.
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp"));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_flags", "prefer_tcp"));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_media_types", "video"));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 20000));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "buffer_size", 1316));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "infbuf", 1));  // 无限读
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1));
        GSYVideoManager.instance().setOptionModelList(list);
        playerView.getMapHeadData().put("allowCrossProtocolRedirects", "true");
        // While the player's screen lock is on, orientation changes are disabled; unlocking turns
        // them back on.
        playerView.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });
        // Runs on every progress update. For a course the user can't watch (canWatch != 1 and
        // price > 0), the video is paused and a dialog is shown as soon as progress goes above 6,
        // so only the opening stretch plays as a preview. Free or watchable courses skip the
        // check.
        playerView.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                if (learnData.getCanWatch() != 1 && learnData.getPrice() > 0){
                    if (progress > 6){
                        playerView.onVideoPause();
                        SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(activity, 3, false);
                        promptDialog.setContentText("试看已结束，请购买后观看");
                        promptDialog.show();
                    }

                }
                com.fenterex.app.librarycore.utils.LogUtils.error(playerView.getNetSpeed()+"/"+playerView.getNetSpeedText());
            }

        });
        // errorRetryCount lives in this callback object, so it carries over from one video to the
        // next for the life of the activity. Only the failure dialog's confirm button resets it.
        playerView.setVideoAllCallBack(new GSYSampleCallBack() {
            private int errorRetryCount = 0;

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                int tempCI = -1;
                int tempVI = -1;
                // tempCI is set for any chapter whose id matches chapterId, even when no video id
                // matches there. tempVI then stays -1, and the step below picks video 0 of that
                // chapter.
                for (int i = 0; i < learnData.getChapterList().size(); i++) {
                    if (chapterId == learnData.getChapterList().get(i).getId()) {
                        for (int j = 0; j < learnData.getChapterList().get(i).getVideoList().size(); j++) {
                            if (videoId == learnData.getChapterList().get(i).getVideoList().get(j).getId()) {
                                tempVI = j;
                                break;
                            }
                            if (tempVI > 0) {
                                break;
                            }
                        }
                        tempCI = i;
                    }
                }
                //当前的   章节下标 tempCI    和    视频下标  tempVI
                LearnData.ChapterListBean clb = learnData.getChapterList().get(tempCI);
                // tempVI + 1 is the next slot in the same chapter. The adapter selection moves
                // before playback, so the list shows the new video even when the no-auth panel
                // appears instead of playback.
                if (clb.getVideoList().size() > tempVI + 1) {
                    chapterId = clb.getId();
                    videoId = clb.getVideoList().get(tempVI + 1).getId();
                    chapterAdapter.setSelectedPosition(tempCI, tempVI + 1);
                    chapterAdapter.setHighlightedGroup(-1);
                    chapterAdapter.notifyDataSetChanged();
                    if (learnData.getCanWatch() == 1 || learnData.getPrice() == 0){
                        playVideo(clb.getVideoList().get(tempVI + 1).getName(), clb.getVideoList().get(tempVI + 1).getUrl(), 0);
                    }else {
                        showNoAuthInfo();
                    }

                } else {
                    // Skips chapters whose video list is null or empty. Running off the end of the
                    // list means every video has been watched.
                    int nextCI = tempCI + 1;
                    while (nextCI < learnData.getChapterList().size()
                            && (learnData.getChapterList().get(nextCI).getVideoList() == null
                            || learnData.getChapterList().get(nextCI).getVideoList().size() == 0)) {
                        nextCI++;
                    }
                    if (learnData.getChapterList().size() > nextCI) {
                        clb = learnData.getChapterList().get(nextCI);
                        chapterId = clb.getId();
                        videoId = clb.getVideoList().get(0).getId();

                        chapterAdapter.setSelectedPosition(nextCI, 0);
                        chapterAdapter.setHighlightedGroup(-1);
                        chapterAdapter.notifyDataSetChanged();
                        if (learnData.getCanWatch() == 1 || learnData.getPrice() == 0){
                            playVideo(clb.getVideoList().get(0).getName(), clb.getVideoList().get(0).getUrl(), 0);
                        }else {
                            showNoAuthInfo();
                        }

                    } else {
                        //弹窗:你已经学完本课程
                        SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(activity, 2, false);
                        // Shown only when no later chapter has a video; confirming just closes the
                        // dialog.
                        promptDialog.setContentText("您已学完本课程");
                        promptDialog.setConfirmClickListener(dialog -> { dialog.dismiss(); });
                        promptDialog.show();
                    }

                }
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                orientationUtils.setEnable(true);
                prepared = true;
                addRecord(courseId, chapterId, videoId);


            }


            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                LogUtils.info("暂停播放");
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                // Restarts playback on each of the first five errors, as the count goes from 0 to
                // 5. The sixth error shows the failure dialog and reports the user id and URL
                // through CommonUtils.reportCrash.
                if (errorRetryCount < 5) {
                    playerView.startPlayLogic();
                    errorRetryCount++;
                } else {
                    //弹出警告
                    SweetAlertDialog promptDialog0 = DialogUtils.createConfirmDialog(activity, 1);
                    promptDialog0.setContentText("播放失败,请检查网络后重试");
                    promptDialog0.setConfirmClickListener(dialog -> {
                        dialog.dismiss();
                        errorRetryCount = 0;
                    });
                    promptDialog0.show();
                    CommonUtils.reportCrash(LearnActivity.this.getApplicationContext(), "用户:["+UserSpUtils.getUserId()+"] 视频播放失败:[" + url+"]");
                }
            }
            // Leaving fullscreen puts the screen orientation back to portrait.
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });





    }

    /**
     * Resumes the player before super and lets OrientationUtils react again. It keeps the screen
     * on while the activity is visible, and paused=false lets onConfigurationChanged forward
     * changes again.
     */
    @Override
    protected void onResume() {
        playerView.getCurrentPlayer().onVideoResume(false);
        if (orientationUtils != null) {
            orientationUtils.setIsPause(false);
        }
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        paused = false;
    }

    @Override
    protected void onPause() {
        // Pauses the player and OrientationUtils before super, lets the screen turn off again and
        // sets paused so that orientation changes are ignored.
        playerView.getCurrentPlayer().onVideoPause();
        if (orientationUtils != null) {
            orientationUtils.setIsPause(true);
        }
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        paused = true;
    }

    /**
     * Teardown in a fixed order: save the final position, cancel the timers, detach callbacks,
     * release players, cancel OkGo requests tagged with this activity, then unregister from
     * EventBus.
     */
    @Override
    protected void onDestroy() {
        // Position and duration are read before the releases below. The viewing record is sent
        // only when the position is above 0, so a video that never played sends nothing.
        long currentPosition = playerView.getGSYVideoManager().getCurrentPosition();
        if (currentPosition > 0){
            currentTime = currentPosition;
            totalTime = playerView.getDuration();
            submitViewLog();
        }
        if (timer != null){
            timer.cancel();
            timerTask.cancel();
        }
        // Removing the callback first means the handlers from setupPlayer no longer run during the
        // release that follows.
        playerView.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        // The current player is released directly only if some video reached onPrepared.
        if (prepared){
            playerView.getCurrentPlayer().release();
        }
        OkGo.getInstance().cancelTag(this);
        // Pairs with the register call in initEvent.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Returns to portrait and drops OrientationUtils' listener first. If
     * GSYVideoManager.backFromWindowFull reports that it closed a full-window player, that uses up
     * the back press and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
            orientationUtils.releaseListener();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Ignores changes until a video has been prepared, and while the activity is paused. Otherwise
     * it passes the new configuration to the player, along with whether the device is now in
     * landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!prepared || paused) {
            return;
        }
        playerView.onConfigurationChanged(this, newConfig, orientationUtils, true, newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    /**
     * Saves the track parameters and position before releasing, so that onSaveInstanceState and
     * onNewIntent keep them. It then stops the debug helper, releases the player view and frees
     * the media DRM.
     */
    private void releasePlayer() {
        if (playerView != null) {
            saveTrackParameters();
            savePlayPosition();
            if (debugViewHelper != null) {
                debugViewHelper.stop();
                debugViewHelper = null;
            }
            playerView.release();
            trackSelector = null;
        }
        releaseMediaDrm();
    }

    /**
     * Sets the field to null after release, so a second call does nothing.
     */
    private void releaseMediaDrm() {
        if (mediaDrm != null) {
            mediaDrm.release();
            mediaDrm = null;
        }
    }

    /**
     * C.INDEX_UNSET and C.TIME_UNSET are ExoPlayer sentinel values that mark the window and
     * position as unset; autoPlay goes back to true.
     */
    private void resetPlaybackState() {
        autoPlay = true;
        windowIndex = C.INDEX_UNSET;
        playPosition = C.TIME_UNSET;
    }

    /**
     * Handles network results by request code: 8 course detail, 23 note saved, 22 learning record,
     * 28 collected, 29 collection removed, 80 last viewing record. Each body is parsed with
     * fastjson into its bean before the result is checked.
     */
    @Override
    public void onSuccess(int i, String s) {
        super.onSuccess(i, s);
        switch (i) {
            case 8://课程详情
                // The loading layout is set to Success before the body is checked; the failure
                // branches below change it to Empty.
                mLearnLoadingLayout.setStatus(LoadingLayout.Success);
                learnData = JSON.parseObject(s, LearnData.class);
                if (learnData.getResult() == 1) {
                    if (learnData.getChapterList() != null && learnData.getChapterList().size() > 0){
                        // For watchable or free courses, updatePriceView also requests the viewing
                        // record, which is what starts playback.
                        updatePriceView(learnData);
                        // The collect label set here is the text that the collect handlers later
                        // compare to choose request 28 or 29.
                        if (learnData.getIsCollect() == 0){
                            add_collect_img.setImageResource(R.mipmap.learn_add_collect);
                            add_collect_name.setText("收藏");
                        }else {
                            add_collect_img.setImageResource(R.mipmap.learn_added_collect);
                            add_collect_name.setText("已收藏");
                        }
                        //获取video链接存入videoUrls
                        for (int i1 = 0; i1 < learnData.getChapterList().size(); i1++) {
                            // A chapter with its own URL contributes only that URL; otherwise
                            // every one of its videos' URLs is added in order. Example: chapter 1
                            // with URL u0 and chapter 2 with videos v1 and v2 give [u0, v1, v2].
                            // getUrl() is called with equals, so it must not be null.
                            if (!learnData.getChapterList().get(i1).getUrl().equals("")){
                                videoUrls.add(learnData.getChapterList().get(i1).getUrl());
                            }else {
                                if ((learnData.getChapterList().get(i1).getVideoList() != null && learnData.getChapterList().get(i1).getVideoList().size() > 0)){
                                    for (int i2 = 0; i2 < learnData.getChapterList().get(i1).getVideoList().size(); i2++) {
                                        videoUrls.add(learnData.getChapterList().get(i1).getVideoList().get(i2).getUrl());
                                    }
                                }
                            }
                        }
                        //目录
                        chapterList.addAll(learnData.getChapterList());
                        //获取chapter链接存入chapterUrls;
                        for (int i1 = 0; i1 < learnData.getChapterList().size(); i1++) {
                            // Same chapter-URL test as above, but video URLs are left out.
                            if(!learnData.getChapterList().get(i1).getUrl().equals("")){
                                chapterUrls.add(learnData.getChapterList().get(i1).getUrl());
                            }

                        }

                        // The adapter receives the local video files found by scanLocalFiles
                        // together with the course info.
                        chapterAdapter = new ChapterAdapter2(learnData, this, courseImage, courseName, courseId,videoFiles);
                        learn_chapter.setAdapter(chapterAdapter);

                        // Only chapters with at least one video are expanded; the rest stay
                        // collapsed.
                        for (int i1 = 0; i1 < learnData.getChapterList().size(); i1++) {
                            if (learnData.getChapterList().get(i1).getVideoList() != null && learnData.getChapterList().get(i1).getVideoList().size() > 0){
                                learn_chapter.expandGroup(i1);
                            }
                        }

                        //第一个视频
                        chapterId = learnData.getChapterList().get(0).getId();
                        // The selection defaults to the first chapter; videoId becomes 0 when that
                        // chapter has no videos.
                        if (learnData.getChapterList().get(0).getVideoList() != null && learnData.getChapterList().get(0).getVideoList().size() > 0){
                            videoId = learnData.getChapterList().get(0).getVideoList().get(0).getId();

                        }else {
                            videoId = 0;
                        }

                    }else {
                        // A course with no chapters shows the Empty state with its own text, and
                        // no adapter is created.
                        mLearnLoadingLayout.setEmptyText("课程更新中...");
                        mLearnLoadingLayout.setStatus(LoadingLayout.Empty);
                    }


                } else {
                    Toast.makeText(this, learnData.getErrorMsg(), Toast.LENGTH_LONG).show();
                    mLearnLoadingLayout.setStatus(LoadingLayout.Empty);

                }

                break;
            case 23://添加笔记
                BaseResult baseResult = JSON.parseObject(s, BaseResult.class);
                // Success here is judged by an empty errorMsg rather than by the result field. The
                // dialog's button closes the note popup.
                if (baseResult.getErrorMsg().equals("")){
                    new AlertDialog.Builder(this).setTitle(null)
                            .setMessage("保存成功")
                            .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    popupWindow.dismiss();
                                }
                            })
                            .show();
                }else {
                    Toast.makeText(this, baseResult.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }

                break;
            case 22://学习记录添加
                BaseResult baseJson = JSON.parseObject(s, BaseResult.class);
                // The learning-record result is only logged; nothing on screen changes.
                if (baseJson.getResult() == 1){
                    Log.e("增加学习记录---->", "成功");
                }else {
                    Log.e("增加学习记录---->", "失败");
                }
                break;
            case 28://课程收藏
                BaseResult result = JSON.parseObject(s, BaseResult.class);
                // Only result 1 switches the label to "已收藏", which makes the next tap send request
                // 29.
                if (result.getResult() == 1){
                    Toast.makeText(this, "已收藏", Toast.LENGTH_SHORT).show();
                    add_collect_img.setImageResource(R.mipmap.learn_added_collect);
                    add_collect_name.setText("已收藏");

                }
                break;
            case 29://取消收藏
                BaseResult resultDel = JSON.parseObject(s, BaseResult.class);
                // Only result 1 switches the label back to "收藏", so the next tap sends request 28
                // again.
                if (resultDel.getResult() == 1){
                    Toast.makeText(this, "取消收藏", Toast.LENGTH_SHORT).show();
                    add_collect_img.setImageResource(R.mipmap.learn_add_collect);
                    add_collect_name.setText("收藏");

                }
                break;
            case 80:
                LearnViewLogData learnViewLogData = JSON.parseObject(s, LearnViewLogData.class);
                // A result above 0 resumes at the recorded video. The chapters are searched by
                // video id, and the match is selected and scrolled to. playVideo receives the
                // recorded currentTime as seconds, and playVideo multiplies it by 1000.
                if (learnViewLogData != null && learnViewLogData.getResult() > 0){
                    gone_Linear.setVisibility(View.VISIBLE);
                    chapterId = learnViewLogData.getData().getChapterId();
                    videoId = learnViewLogData.getData().getVideoId();
                    for (int i1 = 0; i1 < learnData.getChapterList().size(); i1++) {
                        if ((learnData.getChapterList().get(i1).getVideoList() != null && learnData.getChapterList().get(i1).getVideoList().size() > 0)){
                            for (int i2 = 0; i2 < learnData.getChapterList().get(i1).getVideoList().size(); i2++) {
                                if (videoId == learnData.getChapterList().get(i1).getVideoList().get(i2).getId()){
                                    showToast("继续上次播放");
                                    chapterAdapter.setSelectedPosition(i1, i2);
                                    chapterAdapter.notifyDataSetChanged();
                                    learn_chapter.setSelectedChild(i1, i2, true);
                                    // Playback needs a login and either watch rights or a zero
                                    // price; otherwise the no-auth panel appears, with the
                                    // selection already moved.
                                    if (LoginUtil.isLoggedIn(activity) && (learnData.getCanWatch() == 1 || learnData.getPrice() == 0)){
                                        playVideo(learnData.getChapterList().get(i1).getVideoList().get(i2).getName(), learnData.getChapterList().get(i1).getVideoList().get(i2).getUrl(), learnViewLogData.getData().getCurrentTime());
                                    }else {
                                        showNoAuthInfo();
                                    }

                                    // Returns from onSuccess at the first matching video. If no
                                    // video in the list has the recorded id, the loop ends and
                                    // nothing plays.
                                    return;
                                }
                            }
                        }
                    }
                }else {
                    // Without a usable record, the first video of the first chapter is selected
                    // and played for logged-in users. This branch needs chapter 0 to have at least
                    // one video.
                    chapterAdapter.setSelectedPosition(0, 0);
                    chapterAdapter.setHighlightedGroup(-1);
                    chapterAdapter.notifyDataSetChanged();
                    chapterId = learnData.getChapterList().get(0).getId();
                    videoId = learnData.getChapterList().get(0).getVideoList().get(0).getId();
                    if (LoginUtil.isLoggedIn(activity)){
                        playVideo(learnData.getChapterList().get(0).getVideoList().get(0).getName(), learnData.getChapterList().get(0).getVideoList().get(0).getUrl(), 0);
                    }else {
                        showNoAuthInfo();
                    }

                }
                break;
        }
    }

    /**
     * Failure handling by request code. For 8, the error dialog's confirm goes back. For 23, 28
     * and 29, the failure message is shown. For 80, playback starts from the first video.
     */
    @Override
    public void onFail(int i, String s) {
        if (i == 8) {
            mLearnLoadingLayout.setStatus(LoadingLayout.Error);
            SweetAlertDialog errorPromptDialog2 = DialogUtils.createConfirmDialog(activity, 1, false);
            errorPromptDialog2.setContentText("课程目录获取失败,请重试");
            errorPromptDialog2.setConfirmClickListener(dialog -> {
                dialog.dismiss();
                onBackPressed();
            });
            errorPromptDialog2.show();
        }else if (i == 23){
            SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(activity, 1, false);
            promptDialog.setContentText(s);
            promptDialog.setConfirmClickListener(dialog -> { dialog.dismiss(); });
            promptDialog.show();
        }else if (i == 28){
            SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(activity, 1, false);
            promptDialog.setContentText(s);
            promptDialog.setConfirmClickListener(dialog -> { dialog.dismiss(); });
            promptDialog.show();
        }else if (i == 29){
            SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(activity, 1, false);
            promptDialog.setContentText(s);
            promptDialog.setConfirmClickListener(dialog -> { dialog.dismiss(); });
            promptDialog.show();
        }else if (i == 80) {
            // 没有观看记录时从第一个视频开始
            if (learnData != null && learnData.getChapterList().size() > 0){
                // The same first-video selection as the success path's no-record branch. It needs
                // chapter 0 to hold at least one video.
                gone_Linear.setVisibility(View.VISIBLE);
                chapterAdapter.setSelectedPosition(0, 0);
                chapterAdapter.setHighlightedGroup(-1);
                chapterAdapter.notifyDataSetChanged();
                chapterId = learnData.getChapterList().get(0).getId();
                videoId = learnData.getChapterList().get(0).getVideoList().get(0).getId();
                playVideo(learnData.getChapterList().get(0).getVideoList().get(0).getName(), learnData.getChapterList().get(0).getVideoList().get(0).getUrl(), 0);
            }
        }
    }

    /**
     * Posts request code 80 for the current course. Only updatePriceView calls it, so it runs only
     * for free or watchable courses.
     */
    private void requestViewLog(){
        viewLogRequest = new CourseViewLogRequestHttpParam();
        viewLogRequest.courseId = courseEvent.getCourseId();
        httpManager.doPostHttp(viewLogRequest);

    }

    /**
     * Sends the final position of the selected chapter and video as decimal-second strings. For
     * example, a currentTime of 125500 ms becomes "125.5", and a totalTime of 600000 ms becomes
     * "600.0".
     */
    private void submitViewLog() {
        CourseViewLogForAddRequestHttpParam viewLogAddRequest = new CourseViewLogForAddRequestHttpParam();
        viewLogAddRequest.courseId = "" + courseEvent.getCourseId();
        viewLogAddRequest.chapterId = "" + chapterId;
        viewLogAddRequest.videoId = "" + videoId;
        // 毫秒转换为秒
        viewLogAddRequest.currentTime = "" + (double) currentTime / 1000.0;
        viewLogAddRequest.totalTime = "" + (double) totalTime / 1000.0;
        viewLogAddRequest.createTime = "/Date(1528953453022+0800)/";
        httpManager.doPostHttp(viewLogAddRequest);
    }

    /**
     * v is the request code: 28 to collect, 29 to remove. The id is parsed from courseId, so
     * courseId must already hold a numeric string.
     */
    private void collectCourse(int v) {
        collectCourseRequest = new CollectCourseHttpParam(v);
        collectCourseRequest.id = Integer.parseInt(courseId);
        httpManager.doPostHttp(collectCourseRequest);

    }

    /**
     * Posts request code 22 with courseEvent's course id and the given chapter and video ids.
     */
    private void addRecord(String courseId, int chapterId, int videoId) {
        addRecordRequest = new AddRecordHttpParam();
        addRecordRequest.courseId = courseEvent.getCourseId() ;
        addRecordRequest.chapterId = chapterId ;
        addRecordRequest.videoId = videoId;
        httpManager.doPostHttp(addRecordRequest);
    }

    /**
     * Strikes through the old price and its label and shows both prices. Watchable or free courses
     * hide the buy bar and request the viewing record, which starts playback. Other courses show
     * the bar and never request the record.
     */
    private void updatePriceView(LearnData learnData) {
        learn_price_past_name.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        learn_price_past.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        learn_price_now.setText(learnData.getPrice() + "");
        learn_price_past.setText(learnData.getOldPrice() + "");
        if (learnData.getCanWatch() == 1 || learnData.getPrice() == 0){
            learn_buy_option.setVisibility(View.GONE);
            requestViewLog();
        }else {
            learn_buy_option.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads one video and starts it depending on connectivity. Wi-Fi or MyApplicetion.debugMode
     * plays at once, another active connection asks the user first, and no connection shows a
     * dialog whose confirm goes back. currentPosition is in seconds.
     */
    private void playVideo(String videoName, String url, long currentPosition) {
        String newUrl = url;
        // A URL ending in .mp4 is rewritten to an HLS playlist, so .../lesson.mp4 becomes
        // .../lesson/index.m3u8. String.replace changes every ".mp4" in the URL, not only the
        // ending.
        if (newUrl.endsWith(".mp4")){
            newUrl = newUrl.replace(".mp4", "/index.m3u8");
        }
        //普通播放
        playerView.setUp(newUrl, true, videoName);
        playerView.getTitleTextView().setVisibility(View.GONE);

        if (currentPosition > 0){
            // Seconds to milliseconds: a resume point of 90 seeks to 90000 when playback starts.
            playerView.setSeekOnStart((long) currentPosition * 1000);
        }
        //获取当前活动的网络连接信息
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which takes the no-network
        // branch.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {//连接网络
            int type = info.getType();
            if (type == ConnectivityManager.TYPE_WIFI || MyApplicetion.debugMode) {
                //WIFI播放
                playerView.startPlayLogic();
            } else if (!MyApplicetion.debugMode && !MyApplicetion.debugMode && !isFinishing()) {
                SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(this, 3, false);
                promptDialog.setContentText("您当前正在使用移动网络,继续播放将消耗流量");
                promptDialog.setCancelText("取消");
                promptDialog.setCancelClickListener(dialog -> {
                    dialog.dismiss();
                    LearnActivity.this.onBackPressed();
                });
                promptDialog.setConfirmText("继续");
                promptDialog.setConfirmClickListener(dialog -> {
                    dialog.dismiss();
                    // Confirming sets the static MyApplicetion.debugMode, so later playVideo calls
                    // in this process play without asking.
                    MyApplicetion.debugMode = true;
                    playerView.startPlayLogic();
                });
                promptDialog.show();
            }
        } else if (!isFinishing()){
            SweetAlertDialog promptDialog = DialogUtils.createConfirmDialog(this, 1, false);
            promptDialog.setContentText("网络未连接,请检查网络");
            promptDialog.setConfirmClickListener(dialog -> {
                dialog.dismiss();
                LearnActivity.this.onBackPressed();
            });
            promptDialog.show();
        }

    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that isn't installed, and that
     * becomes false. A null or empty name returns false without a lookup.
     */
    public boolean isAppInstalled(Context context, String packageName) {
        if (packageName != null && !"".equals(packageName)) {
            try {
                context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    // 递归扫描本地已下载的视频和图片
    private void scanLocalFiles(File[] files) {
        // Depth-first scan: directories recurse through listFiles, whose null result is handled by
        // the check at the top. Names lose their extension, so lesson1.mp4 goes to videoFiles as
        // lesson1 and cover.jpg goes to imageFiles as cover; other files are skipped.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    scanLocalFiles(file.listFiles());
                } else {
                    String name = file.getName();
                    if (name.endsWith(".mp4")) {
                        FileBean fileBean = new FileBean();
                        name.substring(0, name.lastIndexOf(".")).toString();
                        fileBean.setName(name.substring(0, name.lastIndexOf(".")));
                        fileBean.setPath(file.getPath());
                        videoFiles.add(fileBean);
                    } else if (name.endsWith(".jpg")) {
                        FileBean fileBean = new FileBean();
                        fileBean.setName(name.substring(0, name.lastIndexOf(".")));
                        fileBean.setPath(file.getPath());
                        imageFiles.add(fileBean);
                    }
                }
            }
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Both subscribers are sticky, so events posted before this call are delivered during the
        // register call itself.
        EventBus.getDefault().register(this);
    }

    /**
     * Wires the click listeners, scans local downloads, starts the consult request, installs the
     * shared cookie manager, restores or resets the playback state, installs the chapter-tap
     * handler and finally configures the player.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        learn_consult.setOnClickListener(this);
        learn_buy.setOnClickListener(this);
        learn_download.setOnClickListener(this);
        learn_no_auth_operate.setOnClickListener(this);
        add_note.setOnClickListener(this);
        add_collect.setOnClickListener(this);
        if (LoginUtil.isLoggedIn(activity)){
            learn_no_auth_info.setVisibility(View.GONE);
        }
        // The app's download directory is scanned only when external storage is mounted. The
        // results fill videoFiles and imageFiles, and videoFiles is later handed to
        // ChapterAdapter2.
        File downloads = FileUtils.getExternalDir(activity, Environment.DIRECTORY_DOWNLOADS);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            scanLocalFiles(downloads.listFiles());
        }

        // ADJUST_RESIZE shrinks the layout when the keyboard opens, such as while typing in the
        // note editor.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        requestConsult();
        // The static cookie manager is set as the default only when a different handler is
        // installed, so every instance ends up using the same manager.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        playerView.requestFocus();

        // Restores the four values written by onSaveInstanceState. A fresh start uses default
        // track parameters and the unset playback state.
        if (savedInstanceState != null) {
            trackSelectorParameters = savedInstanceState.getParcelable("track_selector_parameters");
            autoPlay = savedInstanceState.getBoolean("auto_play");
            windowIndex = savedInstanceState.getInt("window");
            playPosition = savedInstanceState.getLong("position");
        } else {
            DefaultTrackSelector.ParametersBuilder builder =
                    new DefaultTrackSelector.ParametersBuilder();
            trackSelectorParameters = builder.build();
            resetPlaybackState();
        }

        // Handles taps on chapter videos. It pauses current playback, then plays the tapped video
        // for a logged-in user with watch rights or a free course. A logged-in user without rights
        // may still play the video whose URL equals videoUrls.get(0); anything else shows the
        // no-auth panel. Returning true marks the tap as handled.
        learn_chapter.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            if (playerView.getCurrentPlayer().isInPlayingState()){
                playerView.getCurrentPlayer().onVideoPause();
            }

            if (LoginUtil.isLoggedIn(activity) && (learnData.getCanWatch() == 1 || learnData.getPrice() == 0)){
                chapterId = learnData.getChapterList().get(groupPosition).getId();
                videoId = learnData.getChapterList().get(groupPosition).getVideoList().get(childPosition).getId();
                playUrl = learnData.getChapterList().get(groupPosition).getVideoList().get(childPosition).getUrl();
                videoName = learnData.getChapterList().get(groupPosition).getVideoList().get(childPosition).getName();
                chapterAdapter.setSelectedPosition(groupPosition, childPosition);
                chapterAdapter.setHighlightedGroup(-1);
                chapterAdapter.notifyDataSetChanged();
                // An empty URL shows a warning instead of calling playVideo.
                if (!TextUtils.isEmpty(playUrl)) {
                    playVideo(videoName, playUrl, 0);
                } else {
                    showWarning("未获取播放地址");
                }
            }else if (LoginUtil.isLoggedIn(activity) && (learnData.getChapterList().get(groupPosition).getVideoList().get(childPosition).getUrl().equals(videoUrls.get(0)))){

                learn_no_auth_info.setVisibility(View.GONE);

                chapterId = learnData.getChapterList().get(groupPosition).getId();
                videoId = learnData.getChapterList().get(groupPosition).getVideoList().get(childPosition).getId();
                playUrl = learnData.getChapterList().get(groupPosition).getVideoList().get(childPosition).getUrl();
                videoName = learnData.getChapterList().get(groupPosition).getVideoList().get(childPosition).getName();
                chapterAdapter.setSelectedPosition(groupPosition, childPosition);
                chapterAdapter.setHighlightedGroup(-1);
                chapterAdapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(playUrl)) {
                    playVideo(videoName, playUrl, 0);
                } else {
                    showWarning("未获取播放地址");
                }
            }else {
                showNoAuthInfo();
            }
            return true;
        });

        // setupPlayer runs last, after the listeners and restored state are in place.
        setupPlayer();
    }

    /**
     * Shows the blocking panel and sets its text and button label from the login state. The button
     * label must match exactly what the no-auth click branches compare, so changing one requires
     * changing the other. The purchase state also gets the btn_next background.
     */
    private void showNoAuthInfo() {
        if (timer != null){
            timer.cancel();
        }
        learn_no_auth_info.setVisibility(View.VISIBLE);
        if (!LoginUtil.isLoggedIn(activity)){
            learn_no_auth_tv.setText("暂未登录，登录之后可观看课程");
            learn_no_auth_operate.setText("立即登录");
        }else {
            learn_no_auth_tv.setText("暂无观看权限，请购买后观看");
            learn_no_auth_operate.setText("立即购买");
            learn_no_auth_operate.setBackgroundResource(R.drawable.btn_next);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn;
    }

    @BindView(R.id.add_note)
    LinearLayout add_note;
    /**
     * The text of this button acts as state for both no-auth click branches.
     */
    @BindView(R.id.learn_no_auth_operate)
    TextView learn_no_auth_operate;
    @BindView(R.id.learn_no_auth_tv)
    TextView learn_no_auth_tv;
    @BindView(R.id.learn_no_auth_info)
    LinearLayout learn_no_auth_info;
    @BindView(R.id.learn_download)
    LinearLayout learn_download;
    @BindView(R.id.learn_buy)
    TextView learn_buy;
    @BindView(R.id.learn_consult)
    LinearLayout learn_consult;
    @BindView(R.id.learn_buy_option)
    LinearLayout learn_buy_option;
    @BindView(R.id.learn_price_now)
    TextView learn_price_now;
    @BindView(R.id.learn_price_past_name)
    TextView learn_price_past_name;
    @BindView(R.id.learn_price_past)
    TextView learn_price_past;
    @BindView(R.id.learn_chapter)
    ExpandableListView learn_chapter;
    @BindView(R.id.mLearnLoadingLayout)
    LoadingLayout mLearnLoadingLayout;
    @BindView(R.id.debug_view)
    TextView debug_view;
    @BindView(R.id.gone_Linear)
    LinearLayout gone_Linear;
    /**
     * The text of this label acts as the collect state read by both collect handlers and written
     * by onSuccess.
     */
    @BindView(R.id.add_collect_name)
    TextView add_collect_name;
    @BindView(R.id.add_collect)
    LinearLayout add_collect;
    @BindView(R.id.add_collect_img)
    ImageView add_collect_img;
    /**
     * Filled by scanLocalFiles; videoFiles is passed to ChapterAdapter2 when the course detail
     * arrives.
     */
    List<FileBean> videoFiles = new ArrayList<>();
    List<FileBean> imageFiles = new ArrayList<>();
    @BindView(R.id.pb_view_logo)
    ProgressBar pb_view_logo;
}
