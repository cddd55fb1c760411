/*
 * Runs the screen for one live class: a video player that plays the live stream or a replay, a
 * countdown before the class starts, catalog, detail and chat tabs, and a popup for downloading
 * section replays. Sticky EventBus events supply its data. A room record stores roomData and sends
 * an access request, and the reply to that request sets the permission flags and builds the tabs.
 * A later LiveAuthEvent then either starts the stream, starts the replay, starts a one-minute
 * countdown or shows a message. roomData, the permission flags and refreshMode are shared across
 * these steps, so the room event must come before both the access reply and the LiveAuthEvent.
 */
package com.quaberio.kjjl.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.material.tabs.TabLayout;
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
import com.quaberio.kjjl.adapter.SectionDownloadAdapter;
import com.quaberio.kjjl.adapter.TitledFragmentAdapter;
import com.quaberio.kjjl.application.MyApplicetion;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.FileBean;
import com.quaberio.kjjl.bean.param.RequestLiveAuthHttpParam;
import com.quaberio.kjjl.bean.request.LearnLiveBean;
import com.quaberio.kjjl.bean.resp.LearnLiveData;
import com.quaberio.kjjl.bean.resp.LiveIsLookData;
import com.quaberio.kjjl.bean.resp.SectionLiveData;
import com.quaberio.kjjl.db.ParentDao;
import com.quaberio.kjjl.event.LiveAuthEvent;
import com.quaberio.kjjl.event.LiveIdEvent;
import com.quaberio.kjjl.event.PurchaseEvent;
import com.quaberio.kjjl.event.VideoSpeedEvent;
import com.quaberio.kjjl.livechat.ChatManager;
import com.quaberio.kjjl.net.UserSpUtils;
import com.quaberio.kjjl.util.DateUtil;
import com.quaberio.kjjl.util.FileUtils;
import com.quaberio.kjjl.util.JsonUtils;
import com.quaberio.kjjl.util.LogUtils;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.util.NetworkUtils;
import com.quaberio.kjjl.util.SignUtils;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.util.StatusBarUtil;
import com.quaberio.kjjl.view.fragment.CatalogFragment;
import com.quaberio.kjjl.view.fragment.ChatRoomFragment;
import com.quaberio.kjjl.view.fragment.LiveDetailFragment;
import com.quaberio.kjjl.widget.CommonPopupWindow;
import com.quaberio.kjjl.widget.NoScrollViewPager;
import com.quaberio.kjjl.widget.SampleControlVideo;

import io.reactivex.Flowable;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LiveActivity extends BaseActivity implements Handler.Callback {
    /**
     * One cookie store for the whole process that accepts cookies only from the server that set
     * them. initView makes it the JVM-wide default CookieHandler.
     */
    private static final CookieManager cookieManager;

    static {
        cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance, created lazily by
     * getDateFormat.
     */
    private static ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<SimpleDateFormat>();
    private SectionDownloadAdapter adapter;
    private CommonPopupWindow popupWindow;
    private ListView listView;
    private boolean autoPlay;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private String downloadDir;
    private int courseId;
    private List<SectionLiveData.DataBean> sections;
    private SectionLiveData.DataBean roomData;
    OrientationUtils orientationUtils;
    private boolean isPaused;
    private boolean isPrepared;

    @Override
    public int getLayoutId() {
        return 2131492918;
    }

    private List<Fragment> fragments;
    private List<String> titles;
    private TitledFragmentAdapter pagerAdapter;

    /**
     * Returns this thread's "yyyy-MM-dd" formatter with the China locale. The first call on a
     * thread creates it and later calls reuse it. isSameDay parses room times with it.
     */
    public static SimpleDateFormat getDateFormat() {
        if (null == dateFormatHolder.get()) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            dateFormatHolder.set(dateFormat);
        }
        return dateFormatHolder.get();
    }

    /**
     * Registering with EventBus at once delivers any sticky events already posted, and their
     * handlers touch bound views, playerView and httpManager. Registration must therefore happen
     * after those exist. onDestroy unregisters.
     */
    @Override
    protected void initEvent() {
        super.initEvent();
        EventBus.getDefault().register(this);
    }

    /**
     * Message code 7677 starts the room's RTMP stream as a live video using the current roomData,
     * so roomData must already be set. Returning false leaves the message unconsumed, so the
     * Handler's own handleMessage still runs.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 7677:
                playVideo(roomData.getRtmpUrl(), true, roomData.getName());
                break;
        }
        return false;
    }

    /**
     * sections starts as an empty list so that getSectionData can refill it in place and the popup
     * never sees null.
     */
    public LiveActivity() {
        super();
        sections = new ArrayList<>();
        new Handler(this);
    }

    /**
     * Receives plain String events, sticky or not, and stores the latest one in refreshMode.
     * onSuccess reads refreshMode and skips rebuilding tabs when it is "不刷新". The login-success
     * string closes this screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getIsLive(String mode) {
        refreshMode = mode;
        if (mode.equals("登录成功")) {
            finish();
        }
    }

    /**
     * Fetches the course's section list from the server, picks the section whose course name
     * matches, and re-posts it as a sticky event. getRoomData then receives it and starts the
     * access check. This handler is the entry point when only a course record is known.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getLearnData(LearnLiveData.DataBean data1) {
        showLoading();
        // The request bean carries the course id, an empty teacher id and month 0. The md5 query
        // parameter is SignUtils.sign over this same bean, so any field change here alters the
        // signature.
        LearnLiveBean bean = new LearnLiveBean(42);
        bean.setCourseId(data1.getId());
        bean.setTeacherId("");
        bean.setMonth(0);
        OkGo.<String>post("http://interface.example/data.ashx?md5=" + SignUtils.sign(bean)).tag(this) // 请求方式和请求url
                .upJson(JSON.toJSONString(bean))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The loading indicator is dismissed before the finishing check, so it is
                        // cleared even when the screen is closing. Nothing else runs after the
                        // activity starts finishing, which keeps toasts and dialogs off a dying
                        // window.
                        dismissLoading();
                        if (isFinishing()) return;
                        if (response.isSuccessful()) {
                            SectionLiveData sectionLiveData = JSON.parseObject(response.body(), SectionLiveData.class);
                            if (sectionLiveData != null && sectionLiveData.getResult() == 1) {
                                // An empty data list with result 1 means the course has no live
                                // sections. Only a toast is shown and no section is posted.
                                if (sectionLiveData.getData().size() == 0) {
                                    Toast.makeText(LiveActivity.this, "暂无直播", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The last section whose course name matches wins. For
                                    // example, names [A, B, A] with target A give index 2. If
                                    // nothing matches, sectionIndex keeps its previous value,
                                    // which starts at 0.
                                    for (int i = 0; i < sectionLiveData.getData().size(); i++) {
                                        if (sectionLiveData.getData().get(i).getCourseName().equals(data1.getCourseName())) {
                                            sectionIndex = i;
                                        }
                                    }
                                    // The section is posted before the "刷新" string. Both are
                                    // delivered synchronously on the main thread, so refreshMode
                                    // is set long before the access reply reaches onSuccess, which
                                    // dereferences it.
                                    if (!LoginUtil.isLoggedIn(activity)) {
                                        EventBus.getDefault().postSticky(sectionLiveData.getData().get(sectionIndex));
                                        EventBus.getDefault().postSticky("刷新");
                                    } else {
                                        // Logged-in users also need the stored chat status to be
                                        // "success". Only then are the section and refresh events
                                        // posted and the chat connection opened with the saved id,
                                        // nickname and avatar. Otherwise only a toast is shown and
                                        // no section is posted.
                                        if (SpUtils.getString(LiveActivity.this, "rongStatus").equals("success")) {
                                            EventBus.getDefault().postSticky(sectionLiveData.getData().get(sectionIndex));
                                            EventBus.getDefault().postSticky("刷新");
                                            ChatManager.connect(new UserInfo(SpUtils.getString(LiveActivity.this, "userId"),
                                                    SpUtils.getString(LiveActivity.this, "nickName"),
                                                    Uri.parse(SpUtils.getString(LiveActivity.this, "icon"))));
                                        } else {
                                            Toast.makeText(LiveActivity.this, "加入直播失败，请重新登录！", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            } else {
                                // Reached when the body parses to null or result is not 1. The
                                // non-cancelable dialog's only button leaves the screen.
                                SweetAlertDialog confirmDialog = DialogUtils.createConfirmDialog(activity,
                                        1, false);
                                confirmDialog.setContentText("加载失败,请返回重试");
                                confirmDialog.setConfirmClickListener(sweet -> {
                                    sweet.dismiss();
                                    onBackPressed();
                                });
                                confirmDialog.show();
                            }
                        }
                    }

                    // Network or server errors show the same leave-the-screen dialog as a failed
                    // result, after clearing the loading indicator and checking that the screen is
                    // not finishing.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissLoading();
                        if (isFinishing()) return;
                        SweetAlertDialog confirmDialog = DialogUtils.createConfirmDialog(activity,
                                1, false);
                        confirmDialog.setContentText("加载失败,请返回重试");
                        confirmDialog.setConfirmClickListener(sweet -> {
                            sweet.dismiss();
                            onBackPressed();
                        });
                        confirmDialog.show();
                    }
                });
    }

    Timer timer;
    TimerTask timerTask;
    /**
     * Index into the fetched section list of the section matching the requested course name.
     */
    private int sectionIndex = 0;
    private int liveEventId;

    /**
     * Chooses what the player area shows for one access event. The choices are: the live stream, a
     * replay, a countdown that starts the stream, or a message. The choice depends on login, the
     * event's play state and flag, haveJurisdiction, isBack and isToday. It then sets the buy and
     * download buttons from roomData. roomData must already be set, because the final block reads
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLiveAuthEvent(LiveAuthEvent event) {
        // A new event replaces any running countdown, so two countdowns never update live_state
        // together.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        this.liveFlag = event.getLiveFlag();
        live_name.setText(event.getName());
        live_teacher.setText("主讲：" + event.getTeacher());
        // Turns the event time into "yyyy/MM/dd HH:mm:00", the pattern parsed below. The countdown
        // text and the start millis are both derived from it.
        String sTime = formatDateTime(event.getTime());
        SpannableStringBuilder builder = new SpannableStringBuilder("距离开课还有：" + DateUtil.formatRemainingTime(DateUtil.parseTimestampSeconds(sTime)));
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(getResources().getColor(2131100068));
        ForegroundColorSpan yellowSpan2 = new ForegroundColorSpan(getResources().getColor(2131100068));
        ForegroundColorSpan yellowSpan3 = new ForegroundColorSpan(getResources().getColor(2131100068));
        // The prefix "距离开课还有：" is 7 characters long, so offsets 7-9, 10-12 and 14-16 colour
        // characters 0-1, 3-4 and 7-8 of the formatted remaining time. That text must be at least
        // 9 characters long or setSpan throws.
        builder.setSpan(yellowSpan, 7, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(yellowSpan2, 10, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(yellowSpan3, 14, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        live_state.setText(builder);

        // A logged-out user sees the info panel with a login prompt that overwrites the countdown.
        // None of the play-state branches below run.
        if (!LoginUtil.isLoggedIn(activity)) {//未登录
            live_info.setVisibility(View.VISIBLE);
            live_state.setText("暂无权限观看，请登录");
        } else {
            //已登录
            live_no_login.setVisibility(View.GONE);
            // State 2 is live. A flag of 1 plays without checking haveJurisdiction. Any other flag
            // needs haveJurisdiction 1 from the access reply. The -1 it holds before that reply
            // counts as no permission.
            if (event.getPlayState() == 2) { //直播中
                if (event.getLiveFlag() == 1) {
                    live_info.setVisibility(View.GONE);
                    playVideo(event.getLiveUrl(), true, event.getName());
                } else {
                    if (haveJurisdiction == 1) {
                        live_info.setVisibility(View.GONE);
                        LogUtils.log("正在直播>>");
                        playVideo(event.getLiveUrl(), true, event.getName());
                    } else {
                        live_state.setText("暂无权限观看,请购买后重试");
                    }
                }
            } else if (event.getPlayState() == 3) {// 直播结束
                // State 3 is ended, and getPlayback must not be null: an empty string means no
                // replay yet. On the same day the message is "ended", replaced by the
                // no-permission text when the flag is not 1. On another day it says the replay is
                // being uploaded.
                if (event.getPlayback().equals("")) {//未上传回放
                    if (isToday) {//当天
                        live_info.setVisibility(View.VISIBLE);
                        live_state.setText("直播已结束");
                        if (event.getLiveFlag() != 1)
                            live_state.setText("暂无权限观看,请购买后重试");
                    } else {//往天
                        live_info.setVisibility(View.VISIBLE);
                        live_state.setVisibility(View.VISIBLE);
                        live_state.setText("回放上传中");
                    }
                } else {//已上传回放
                    // With a replay available, isBack 1 plays it as non-live, which shows the
                    // speed control. Any other value shows the no-permission text.
                    if (isBack == 1) {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        if (timerTask != null) {
                            timerTask.cancel();
                            timer = null;
                        }

                        live_info.setVisibility(View.GONE);
                        playVideo(event.getPlayback(), false, event.getName());
                    } else {
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        if (timerTask != null) {
                            timerTask.cancel();
                            timer = null;
                        }
                        live_info.setVisibility(View.VISIBLE);
                        live_state.setVisibility(View.VISIBLE);
                        live_state.setText("暂无权限观看,请购买后重试");
                    }
                }
            } else {//未开播
                // Any other play state counts as not started. The countdown text is shown again
                // with the same three span objects. Only same-day classes with permission get the
                // auto-starting countdown.
                SpannableStringBuilder builder1 = new SpannableStringBuilder("距离开课还有：" + DateUtil.formatRemainingTime(DateUtil.parseTimestampSeconds(sTime)));
                builder1.setSpan(yellowSpan, 7, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder1.setSpan(yellowSpan2, 10, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder1.setSpan(yellowSpan3, 14, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                live_state.setText(builder1);
                live_state.setVisibility(View.VISIBLE);
                live_info.setVisibility(View.VISIBLE);
                if (isToday) {
                    if (event.getLiveFlag() == 1 || haveJurisdiction == 1) {
                        try {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                            Date date = sdf.parse(sTime);
                            // Milliseconds from now to the start. The stream below emits once
                            // right away and then once a minute, for as many ticks as there are
                            // whole minutes left.
                            long millis = date.getTime() - System.currentTimeMillis();
                            // Whole minutes until start, rounded down. For example 90 seconds left
                            // gives 1 minute; a start time already past gives zero.
                            long minutes = Math.max(0L, millis / 1000 / 60);
                            // 每分钟刷新倒计时，到点后开始播放直播
                            subscription = Flowable.intervalRange(0L, minutes, 0L, 1L, TimeUnit.MINUTES)
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .subscribe((io.reactivex.functions.Consumer<Long>) aLong -> {
                                        // Each tick recomputes the remaining time from sTime
                                        // rather than counting down, so the text stays correct
                                        // even if ticks arrive late.
                                        SpannableStringBuilder builder2 = new SpannableStringBuilder("距离开课还有：" + DateUtil.formatRemainingTime(DateUtil.parseTimestampSeconds(sTime)));
                                        builder2.setSpan(yellowSpan, 7, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        builder2.setSpan(yellowSpan2, 10, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        builder2.setSpan(yellowSpan3, 14, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        live_state.setText(builder2);
                                        LogUtils.info("timer:" + aLong);
                                        // The last tick is number minutes - 1. With 3 minutes
                                        // left, ticks 0, 1 and 2 fire at 0, 1 and 2 minutes, and
                                        // the stream starts on tick 2. A count of zero emits
                                        // nothing and completes, so no playback starts from here.
                                        if (aLong == minutes - 1) {
                                            live_state.setVisibility(View.GONE);
                                            live_info.setVisibility(View.GONE);
                                            playVideo(roomData.getRtmpUrl(), true, roomData.getName());
                                            if (!subscription.isDisposed()) {
                                                subscription.dispose();
                                            }
                                        }
                                    });
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        live_info.setVisibility(View.VISIBLE);
                        live_state.setText("暂无权限观看,请购买后重试");
                    }
                } else {
                    SpannableStringBuilder builder2 = new SpannableStringBuilder("距离开课还有：" + DateUtil.formatRemainingTime(DateUtil.parseTimestampSeconds(sTime)));
                    builder2.setSpan(yellowSpan, 7, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder2.setSpan(yellowSpan2, 10, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder2.setSpan(yellowSpan3, 14, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    live_state.setText(builder2);
                    live_state.setVisibility(View.VISIBLE);
                    live_info.setVisibility(View.VISIBLE);
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (timerTask != null) {
                        timerTask.cancel();
                        timer = null;
                    }
                }
            }
        }
        // The buttons follow roomData's play state, not the event's. For an ended class, isBack 1
        // shows download instead of buy. Otherwise, buy is hidden when the flag is 1 or
        // haveJurisdiction is 1, and download is always hidden.
        if (roomData.getPlayState() == 3) {
            if (isBack == 1) {
                live_go_to_buy.setVisibility(View.GONE);
                live_download.setVisibility(View.VISIBLE);
            } else {
                live_go_to_buy.setVisibility(View.VISIBLE);
                live_download.setVisibility(View.GONE);
            }
        } else {
            if (liveFlag == 1) {
                live_go_to_buy.setVisibility(View.GONE);
            } else {
                if (haveJurisdiction == 1) {
                    live_go_to_buy.setVisibility(View.GONE);
                } else {
                    live_go_to_buy.setVisibility(View.VISIBLE);
                }
            }
            live_download.setVisibility(View.GONE);
        }
        live_info_back.setVisibility(View.VISIBLE);


    }

    /**
     * Keeps the id of the latest live-id event. The buy button sends it as a string in the
     * purchase event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getLiveEvent(LiveIdEvent liveIdEvent) {
        liveEventId = liveIdEvent.getId();
    }

    /**
     * Stores the room and shows its cover as the player thumbnail. It works out whether the room's
     * date is today, then sends the access request whose reply arrives in onSuccess. A time that
     * fails to parse leaves isToday at its previous value.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getRoomData(SectionLiveData.DataBean roomData) {
        this.roomData = roomData;
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(activity).
                load(this.roomData.getCover()).
                into(imageView);
        playerView.setThumbImageView(imageView);
        // isSameDay reads only the leading "yyyy-MM-dd", because DateFormat.parse may stop before
        // the end of the text. Trailing clock times in the room time are therefore ignored.
        try {
            isToday = isSameDay(roomData.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A fresh request object each time; onSuccess matches replies by its command.
        authParam = new RequestLiveAuthHttpParam();
        authParam.courseId = this.roomData.getId();
        httpManager.doPostHttp(authParam);
    }

    /**
     * Replaces the section list in place, so the list object created in the constructor stays the
     * one the popup uses. Each event discards the earlier sections instead of merging them.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getSectionData(SectionLiveData sectionData) {
        sections.clear();
        sections.addAll(sectionData.getData());
    }

    /**
     * Opens a full-screen, focusable popup listing every section. Tapping a row queues that
     * section's replay for download and marks it selected. sections must not be empty, since the
     * first section's id becomes courseId, which startDownload uses to key the saved parent
     * record.
     */
    private void showCatalogPopup() {
        courseId = sections.get(0).getId();
        popupView = LayoutInflater.from(this).inflate(
                2131493107, null);
        popupWindow = new CommonPopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(2131820777);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.showAtLocation((View) findViewById(2131296356), Gravity.NO_GRAVITY, 0, 0);
        listView = popupView.findViewById(2131297053);
        Button download = popupView.findViewById(2131297052);
        ImageView backIv = popupView.findViewById(2131297051);
        adapter = new SectionDownloadAdapter(LiveActivity.this, sections);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The download url is the section's playback address, and the file goes under
                // downloadDir. For example, with downloadDir ".../Download/u1/", room "R" and
                // course "C", the file is ".../Download/u1/.R/C.mp4", in a dot-prefixed folder
                // named after the room.
                String url = sections.get(position).getPlayback();
                String filePath = downloadDir + "." + roomData.getName() + "/" + sections.get(position).getCourseName() + ".mp4";
                // A url that Aria already has a task for gets a toast instead of a second task.
                // Either way the row becomes the selected one.
                if (Aria.download(this).taskExists(url)) {
                    showToast("该下载任务已存在");
                } else {
                    startDownload(url, filePath);
                }
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's button opens the downloaded-videos screen and closes the popup.
                navigateTo(MyVideoActivity.class);
                popupWindow.dismiss();
            }
        });
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * Builds the pager tabs. Catalog and detail always appear. Logged-in users also get a chat tab
     * if the class is live now, or if it is today and within 30 minutes of its start or end time.
     * The page listener records the current page index.
     */
    private void setupTabs() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        CatalogFragment catalogFragment = new CatalogFragment();
        LiveDetailFragment detailFragment = new LiveDetailFragment();
        fragments.add(catalogFragment);
        fragments.add(detailFragment);
        titles.add("目录");
        titles.add("详情");
        if (LoginUtil.isLoggedIn(activity)) {
            // While live (state 2), chat is always offered.
            if (roomData.getPlayState() == 2) {
                ChatRoomFragment chatRoomFragment = new ChatRoomFragment();
                fragments.add(chatRoomFragment);
                titles.add("互动");
            } else if (roomData.getPlayState() == 0 || roomData.getPlayState() == 1) {
                try {
                    isToday = isSameDay(roomData.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (isWithinClassWindow(Integer.parseInt(roomData.getTime().substring(11, 13)), Integer.parseInt(roomData.getTime().substring(14, 16))) && isToday) {
                    ChatRoomFragment chatRoomFragment = new ChatRoomFragment();
                    fragments.add(chatRoomFragment);
                    titles.add("互动");
                }
            } else {
                // An ended class counts from its end: characters 17-19 and 20-22 are the hour and
                // minute after "~" in "yyyy-MM-dd HH:mm~HH:mm".
                if (isToday && isWithinClassWindow(Integer.parseInt(roomData.getTime().substring(17, 19)), Integer.parseInt(roomData.getTime().substring(20, 22)))) {
                    ChatRoomFragment chatRoomFragment = new ChatRoomFragment();
                    fragments.add(chatRoomFragment);
                    titles.add("互动");
                }
            }
        }
        pagerAdapter = new TitledFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        live_vp.setAdapter(pagerAdapter);
        live_tab_layout.setupWithViewPager(live_vp);
        // During a scroll onPageScrolled reports the left-hand page, so currentPage can briefly
        // differ from the selected page until onPageSelected fires.
        live_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPage = position;
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Sets up the status bar and the back button. It fixes the per-user download folder, scans the
     * whole downloads directory for local media, installs the shared cookie handler, restores
     * player state, and configures the player.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtil.setStatusBarColor2(this, getResources().getColor(2131099693));
        StatusBarUtil.setStatusBarDarkIcon(this, false);
        live_info_back.setOnClickListener(view -> finish());
        File downloadDirectory = FileUtils.getDirectory(activity,
                Environment.DIRECTORY_DOWNLOADS);
        // For example, a downloads path ".../Download" and user id "u1" give ".../Download/u1/".
        // The trailing separator is needed because the popup appends "." and the room name
        // directly.
        downloadDir = downloadDirectory.getPath() + File.separator + UserSpUtils.getUserId() + File.separator;
        // The scan starts at the downloads root, not the user's folder, so every user's files are
        // collected.
        scanLocalFiles(downloadDirectory.listFiles());

        // The default handler is replaced only when it is not already this manager, so recreating
        // the activity does not reset it.
        CookieHandler currentHandler = CookieHandler.getDefault();
        if (currentHandler != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }

        // The keys read here must match the ones written in onSaveInstanceState. Without saved
        // state, the track-selector parameters start from defaults and the other values keep their
        // field defaults.
        if (savedInstanceState != null) {
            trackSelectorParameters = savedInstanceState.getParcelable("track_selector_parameters");
            autoPlay = savedInstanceState.getBoolean("auto_play");
            window = savedInstanceState.getInt("window");
            position = savedInstanceState.getLong("position");
        } else {
            trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder().build();
        }
        initPlayer();
    }

    /**
     * Configures the player view: fullscreen and rotation through OrientationUtils, low-latency
     * ijkplayer options, a redirect header, lock handling, progress logging and playback
     * callbacks. Everything must be set before playVideo calls setUp.
     */
    private void initPlayer() {
        playerView.setNeedShowWifiTip(false);
        playerView.getTitleTextView().setVisibility(View.VISIBLE);
        playerView.getBackButton().setVisibility(View.VISIBLE);
        orientationUtils = new OrientationUtils(this, playerView);
        playerView.getFullscreenButton().setOnClickListener(v -> orientationUtils.resolveByClick());
        playerView.setIsTouchWiget(true);
        playerView.getBackButton().setOnClickListener(view -> onBackPressed());
        // These options favour fast start and low delay. They use TCP for RTSP, a 20000 timeout, a
        // small probe and analyze window, flushed packets, no packet buffering and frame dropping.
        // They are set on the shared GSYVideoManager instance rather than on this view.
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp"));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_flags", "prefer_tcp"));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "allowed_media_types", "video")); //根据媒体类型来配置
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "timeout", 20000));//设置超时时间
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "buffer_size", 1316));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "infbuf", 1));  // 无限读
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0));
        list.add(new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1));    //丢帧
        GSYVideoManager.instance().setOptionModelList(list);
        // Adds a request header entry that allows redirects from one protocol to another when the
        // stream is opened.
        playerView.getMapHeadData().put("allowCrossProtocolRedirects", "true");
        // While the controls are locked, automatic rotation is turned off; unlocking turns it back
        // on.
        playerView.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        });

        // Called on each progress update only to log network speed; it changes no state.
        playerView.setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                com.fenterex.app.librarycore.utils.LogUtils.info(playerView.getNetSpeed() + "/" + playerView.getNetSpeedText());
            }
        });

        playerView.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
                LogUtils.log(objects[0] + "点击开始播放失败:" + url);
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                LogUtils.info("暂停播放");
            }

            // Retries in place up to five times. Errors 1-5 each restart play and raise retryCount
            // from 0 to 5. The sixth error shows a dialog and reports the url with the user id,
            // and confirming resets the count so retries can happen again.
            @Override
            public void onPlayError(String url, Object... objects) {
                super.onPlayError(url, objects);
                if (retryCount < 5) {
                    playerView.startPlayLogic();
                    retryCount++;
                } else {
                    SweetAlertDialog confirmDialog =
                            DialogUtils.createConfirmDialog(activity, 1);
                    confirmDialog.setContentText("播放失败,请检查网络后重试");
                    confirmDialog.setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        retryCount = 0;
                    });
                    confirmDialog.show();
                    CommonUtils.reportCrash(getApplicationContext(), "用户:[" + UserSpUtils.getUserId() + "] 视频播放失败:[" + url + "]");
                }
            }

            // Rotation is enabled only once media is prepared. isPrepared guards the configuration
            // change and the release in onDestroy.
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                orientationUtils.setEnable(true);
                isPrepared = true;
            }

            // Leaving fullscreen puts the screen back in portrait.
            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    orientationUtils.backToProtVideo();
                }
            }
        });
    }

    private int retryCount = 0;
    private int currentPage;
    private boolean isToday;

    /**
     * Pauses the video and rotation tracking, and drops the keep-screen-on flag. isPaused stops
     * onConfigurationChanged from resizing the player while the screen is in the background.
     */
    @Override
    protected void onPause() {
        playerView.getCurrentPlayer().onVideoPause();
        if (null != orientationUtils) {
            orientationUtils.setIsPause(true);
        }
        super.onPause();
        isPaused = true;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Mirrors onPause: it resumes the video, keeps the screen on during playback and clears
     * isPaused.
     */
    @Override
    protected void onResume() {
        playerView.getCurrentPlayer().onVideoResume();
        if (null != orientationUtils) {
            orientationUtils.setIsPause(false);
        }
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        isPaused = false;
    }

    /**
     * The player is resized for the new orientation only once media is prepared and the screen is
     * not paused, and the landscape flag comes from the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isPrepared && !isPaused) {
            playerView.onConfigurationChanged(this, newConfig, orientationUtils, true, newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Stops the countdown and timers before releasing players, so no tick or callback reaches
     * views that are being torn down. It then disconnects chat and unregisters from EventBus
     * before the base teardown.
     */
    @Override
    protected void onDestroy() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timer = null;
        }
        // Clearing the callbacks first means releasing all videos cannot trigger the retry logic
        // or dialogs.
        playerView.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        // The current player is released only if media was ever prepared.
        if (isPrepared) {
            playerView.getCurrentPlayer().release();
        }
        RongIM.getInstance().disconnect();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Replacing the stored intent makes later getIntent calls see the newest launch data; playback
     * then resumes.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        playerView.onVideoResume();
    }

    /**
     * Saves the four values initView restores, under the same keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("track_selector_parameters", trackSelectorParameters);
        outState.putBoolean("auto_play", autoPlay);
        outState.putInt("window", window);
        outState.putLong("position", position);
    }

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.live_name)
    TextView live_name;
    @BindView(R.id.live_teacher)
    TextView live_teacher;
    @BindView(R.id.live_state)
    TextView live_state;
    @BindView(R.id.live_info)
    FrameLayout live_info;
    @BindView(R.id.live_tab_layout)
    TabLayout live_tab_layout;
    @BindView(R.id.live_vp)
    NoScrollViewPager live_vp;
    @BindView(R.id.live_go_to_buy)
    TextView live_go_to_buy;
    @BindView(R.id.live_download)
    TextView live_download;
    @BindView(R.id.live_start)
    TextView live_start;
    @BindView(R.id.player_view)
    SampleControlVideo playerView;
    @BindView(R.id.live_no_login)
    TextView live_no_login;
    @BindView(R.id.live_info_back)
    ImageView live_info_back;

    /**
     * Handles three buttons. Login only acts when its text is "登录". Download opens the popup only
     * when isDownload is 1, shows a toast when it is 0, and does nothing at -1 before the access
     * reply. Buy posts a purchase event and opens the purchase screen.
     */
    @OnClick({R.id.live_no_login, R.id.live_download, R.id.live_go_to_buy})
    public void setBack(View view) {
        switch (view.getId()) {
            case R.id.live_no_login:
                // The non-sticky "不刷新" sets refreshMode through getIsLive, so a later access reply
                // will not rebuild the tabs. The room is re-posted as sticky for whoever receives
                // it after login, and the login screen is told it was opened from a live class.
                if (live_no_login.getText().toString().equals("登录")) {
                    EventBus.getDefault().post("不刷新");
                    EventBus.getDefault().postSticky(roomData);
                    Intent intent2 = new Intent(new Intent(this, LoginActivity.class));
                    intent2.putExtra("isLive", "yes");
                    startActivity(intent2);
                }
                break;
            case R.id.live_download:
                if (isDownload == 1) {
                    showCatalogPopup();
                } else if (isDownload == 0) {
                    Toast.makeText(this, "暂无权限下载，请购买会员后重试", Toast.LENGTH_SHORT).show();
                }
                break;
            // The purchase event is sticky, so the purchase screen can receive it after it starts.
            // It carries code 6, the live-event id as a string, both prices, the cover and the
            // name.
            case R.id.live_go_to_buy:
                EventBus.getDefault().postSticky(new PurchaseEvent(6, liveEventId + "", roomData.getPrice(), roomData.getOldPrice(), roomData.getCover(), roomData.getName()));
                startActivity(new Intent(this, PurchaseActivity.class));
                break;
        }
    }

    /**
     * Loads and starts a url in the player after checking the network. On Wi-Fi, or once the
     * global flag is set, it starts at once. On another connected network it asks first. With no
     * connection it shows a dialog that leaves the screen. Live streams hide the speed control and
     * replays show it.
     */
    private void playVideo(String url, boolean isLive, String title) {
        // mp4 地址换成对应的 m3u8 播放
        if (url.endsWith(".mp4")) {
            // Every ".mp4" in the url is replaced, so "a/b.mp4" becomes "a/b/index.m3u8".
            url = url.replace(".mp4", "/index.m3u8");
        }
        Uri.parse(url);

        if (isLive) {
            playerView.setSpeedVisiable(View.GONE);
        } else {
            playerView.setSpeedVisiable(View.VISIBLE);
        }
        playerView.setVisibility(View.VISIBLE);
        playerView.setUp(url, true, title);
        playerView.getTitleTextView().setVisibility(View.GONE);
        // The network is checked after setUp, so the player already holds the url even when a
        // dialog appears instead of playback.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (isFinishing()) return;
        // The first branch plays on Wi-Fi or when MyApplicetion.debugMode is set. The second
        // branch is reached whenever the device is connected, not on Wi-Fi, and the flag is unset.
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || MyApplicetion.debugMode) {
                playerView.startPlayLogic();
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || !MyApplicetion.debugMode) {
                SweetAlertDialog confirmDialog = DialogUtils.createConfirmDialog(this,
                        3,
                        false);
                confirmDialog.setContentText("您当前正在使用移动网络,继续播放将消耗流量");
                confirmDialog.setCancelText("取消");
                confirmDialog.setCancelClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    onBackPressed();
                });
                confirmDialog.setConfirmText("继续");
                confirmDialog.setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    // Accepting sets a process-wide flag, so later playVideo calls on mobile data
                    // start without asking again.
                    MyApplicetion.debugMode = true;
                    playerView.startPlayLogic();
                });
                confirmDialog.show();
            }

        } else {
            SweetAlertDialog confirmDialog = DialogUtils.createConfirmDialog(this,
                    1,
                    false);
            confirmDialog.setContentText("网络未连接,请检查网络");
            confirmDialog.setConfirmClickListener(sweetAlertDialog -> {
                sweetAlertDialog.dismiss();
                onBackPressed();
            });
            confirmDialog.show();
        }

    }


    /**
     * Returns the screen to portrait and releases the orientation listener. If the player was in
     * window fullscreen, that press only leaves fullscreen. Otherwise it stops the countdown and
     * closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
            orientationUtils.releaseListener();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        super.onBackPressed();
    }

    /**
     * Filled by scanLocalFiles with every .mp4 and .jpg found under the downloads directory; each
     * scan appends.
     */
    List<FileBean> videoFiles = new ArrayList<FileBean>();
    List<FileBean> imageFiles = new ArrayList<FileBean>();

    /**
     * Walks the tree depth-first. A null array, from an unreadable folder or a non-directory, is
     * skipped. Files ending in ".mp4" or ".jpg" are recorded with their name minus the extension,
     * so "lesson.mp4" becomes "lesson". The suffix match is case-sensitive, so ".MP4" is skipped.
     */
    private void scanLocalFiles(File[] listFiles) {
        if (null != listFiles) {
            for (File file : listFiles) {
                if (file.isDirectory()) {
                    scanLocalFiles(file.listFiles());
                } else {
                    FileBean fileBean;
                    String fileName = file.getName();
                    if (fileName.endsWith(".mp4")) {
                        fileBean = new FileBean();
                        fileName.substring(0, fileName.lastIndexOf(".")).toString();
                        String prefixName = fileName.substring(0, fileName.lastIndexOf("."));
                        fileBean.setName(prefixName);
                        fileBean.setPath(file.getPath());
                        videoFiles.add(fileBean);
                    } else if (fileName.endsWith(".jpg")) {
                        fileBean = new FileBean();
                        String prefixName = fileName.substring(0, fileName.lastIndexOf("."));
                        fileBean.setName(prefixName);
                        fileBean.setPath(file.getPath());
                        imageFiles.add(fileBean);
                    }
                }
            }
        }
    }

    /**
     * True when the current time of day is within 30 minutes either side of the given hour and
     * minute. Only minutes of the day are compared, with no wrap at midnight. A 23:50 start
     * checked at 00:10 gives 10 - 1430 = -1420, so the result is false.
     */
    private boolean isWithinClassWindow(int startHour, int startMinute) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int startTotalMinutes = startHour * 60 + startMinute;
        int currentTotalMinutes = hour * 60 + minute;
        int timeDifference = currentTotalMinutes - startTotalMinutes;
        if (Math.abs(timeDifference) <= 30 && Math.abs(timeDifference) >= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Starts an Aria download after network and storage checks. With no network it refuses. If
     * less than 100 MB would be left after the file, it refuses. Network type 1 downloads directly
     * when more than 1 GB would remain and warns otherwise. Type 2 first asks about mobile data
     * charges and then applies the same 1 GB check. Other types do nothing. Each started download
     * also saves a parent record keyed "2" plus courseId.
     */
    private void startDownload(String url, String filePath) {
        int netWorkState = NetworkUtils.getNetworkType(this);
        HttpBuilderTarget builderTarget = Aria.download(this).load(url).setFilePath(filePath).ignoreFilePathOccupy();

        // Free space is measured on the device data partition and used for every threshold below.
        File storageDevice = Environment.getDataDirectory();
        String path = storageDevice.getPath();
        StatFs statFs = new StatFs(path);

        long fileSize = builderTarget.getEntity().getFileSize();
        // Returns before any dialog once the screen is finishing.
        if (isFinishing()) return;
        if (netWorkState == 0) {
            SweetAlertDialog confirmDialog = DialogUtils.createConfirmDialog(activity, 1);
            confirmDialog.setContentText("暂无可用网络,请稍后重试");
            confirmDialog.show();
        } else if (((statFs.getAvailableBytes() - fileSize) / 1024f / 1024f) < 100) {

            // For example, 150 MB free and a 100 MB file leave about 50 MB, below the 100 MB
            // floor, so the download is refused.
            SweetAlertDialog confirmDialog = DialogUtils.createConfirmDialog(activity, 1);
            confirmDialog.setContentText("手机存储空间不足,请清理后下载");
            confirmDialog.show();

        } else if (netWorkState == 1) {

            // More than 1 GB left after the file downloads at once; otherwise asks first.
            if (((statFs.getAvailableBytes() - fileSize) / 1024f / 1024f / 1024f) > 1) {
                //下载
                builderTarget.create();
                // For example, 1.5 GB free and a 300 MB file leave about 1.2 GB, so the download
                // starts at once. With an 800 MB file only about 0.72 GB would remain, so the
                // warning shows instead.
                ParentDao.getInstance(LiveActivity.this).saveParent("2" + courseId, roomData.getCover(), roomData.getName());
            } else {
                SweetAlertDialog confirmDialog = DialogUtils.createConfirmDialog(activity,
                        3);
                confirmDialog.setContentText("手机存储空间不足,继续下载可能会影响正常使用");
                confirmDialog.setCancelText("取消");
                confirmDialog.setConfirmText("继续");
                confirmDialog.setConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                    //下载
                    builderTarget.create();
                    ParentDao.getInstance(LiveActivity.this).saveParent("2" + courseId, roomData.getCover(), roomData.getName());
                });
                confirmDialog.show();
            }


        } else if (netWorkState == 2) {
            // On this network the user confirms the data charges first. The 1 GB check then runs
            // inside the confirm handler, using free space measured when startDownload began, and
            // may show a second warning before the download is created.
            SweetAlertDialog confirmDialog = DialogUtils.createConfirmDialog(activity,
                    3);
            confirmDialog.setContentText("当前使用流量下载,产生的流量费用由运营商收取,是否继续下载?");
            confirmDialog.setCancelText("取消");
            confirmDialog.setConfirmText("继续");
            confirmDialog.setConfirmClickListener(sweetAlertDialog -> {
                sweetAlertDialog.dismiss();
                if (((statFs.getAvailableBytes() - fileSize) / 1024f / 1024f / 1024f) > 1) {
                    //下载
                    builderTarget.create();
                    ParentDao.getInstance(LiveActivity.this).saveParent("2" + courseId, roomData.getCover(), roomData.getName());
                } else {
                    SweetAlertDialog confirmDialog1 = DialogUtils.createConfirmDialog(activity,
                            3);
                    confirmDialog1.setContentText("手机存储空间不足,继续下载可能会影响正常使用");
                    confirmDialog1.setCancelText("取消");
                    confirmDialog1.setConfirmText("继续");
                    confirmDialog1.setConfirmClickListener(ssweetAlertDialog -> {
                        ssweetAlertDialog.dismiss();
                        //下载
                        builderTarget.create();
                        ParentDao.getInstance(LiveActivity.this).saveParent("2" + courseId, roomData.getCover(), roomData.getName());
                    });
                    confirmDialog1.show();
                }
            });
            confirmDialog.show();
        }
    }

    /**
     * Returns true when the focused view is an EditText and the touch lies outside the box from
     * its window position and size. The comparisons are strict, so a touch exactly on an edge
     * counts as outside.
     */
    public boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0],
                    top = leftTop[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;// 如果焦点不是EditText则忽略
    }

    /**
     * On a finger-down outside the focused text field, the soft keyboard is hidden, and then
     * normal dispatch continues. Other actions go to the window first and fall back to
     * onTouchEvent, the same order Activity uses by default.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (shouldHideKeyboard(v, event)) {
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    private View popupView;
    /**
     * liveFlag comes from LiveAuthEvent, and the other three come from the access reply. -1 means
     * not received yet, and every check above treats it as lacking permission.
     */
    private int liveFlag = -1, haveJurisdiction = -1, isBack = -1, isDownload = -1;
    /**
     * Last String event seen. It must be non-null before an access reply arrives, because
     * onSuccess calls equals on it.
     */
    private String refreshMode;
    /**
     * The pending access request; onSuccess compares its command to tell the access reply from
     * other replies.
     */
    private RequestLiveAuthHttpParam authParam;

    /**
     * Handles the access reply only. With result 1 it stores the view, download and replay
     * permissions. Unless refreshMode is "不刷新", it also rebuilds the tabs and posts a sticky
     * LiveIdEvent with the room and section ids.
     */
    @Override
    public void onSuccess(int command, String message) {
        super.onSuccess(command, message);
        if (authParam != null && command == authParam.getCommand()) {
            LiveIsLookData data = JsonUtils.fromJson(message, LiveIsLookData.class);
            if (data.getResult() == 1) {
                haveJurisdiction = data.getHaveJurisdiction();
                isDownload = data.getIsDownload();
                isBack = data.getIsBack();
                if (!refreshMode.equals("不刷新")) {
                    setupTabs();
                    EventBus.getDefault().postSticky(new LiveIdEvent(roomData.getId(), roomData.getSectionId()));
                }
            }
        }
    }

    /**
     * Player position and window index, carried only through saved instance state.
     */
    private long position;
    private int window;

    /**
     * Keeps the first 16 characters, "yyyy-MM-dd HH:mm", swaps every "-" for "/", and appends
     * ":00". The input must be at least 16 characters long, or substring throws.
     */
    private String formatDateTime(String inputDateTime) {
        StringBuffer sb = new StringBuffer();
        return sb.append(inputDateTime.substring(0, 16)
                        .replace("-", "/"))
                .append(":00")
                .toString();
    }

    /**
     * Parses the date with the shared "yyyy-MM-dd" formatter and compares year and day of year
     * with now, in the default time zone. Two times on the same calendar day give true.
     * Unparseable text throws ParseException to the caller.
     */
    public static boolean isSameDay(String date2) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(getDateFormat().parse(date2));

        int year = calendar.get(Calendar.YEAR);
        int year2 = calendar2.get(Calendar.YEAR);
        if (year != year2) {
            return false;
        }
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        int day2 = calendar2.get(Calendar.DAY_OF_YEAR);
        return day == day2;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getVideoSpeed(VideoSpeedEvent event) {
    }

    /**
     * The countdown from getLiveAuthEvent. It is disposed when a new access event arrives, on back
     * press and in onDestroy.
     */
    private io.reactivex.disposables.Disposable subscription;
}
