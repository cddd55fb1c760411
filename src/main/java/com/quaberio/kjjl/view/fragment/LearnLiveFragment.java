/*
 * Shows live courses in two modes, picked from a left popup: this month's lives and past replays.
 * A right popup filters by teacher, and replays also have a year and month picker. Every request
 * goes through httpHelper.doPostHttp with one of three parameter objects. onSuccess tells replies
 * apart by comparing the reply code with each object's command, then uses the flags isMonthRequest
 * and isSectionRequest to decide what the reply feeds. A current-month reply fills learnLiveList
 * and the teacher list and then requests the section list, whose reply is split into ongoing and
 * ended rows. Opening a course or section posts sticky EventBus events and starts LiveActivity.
 */
package com.quaberio.kjjl.view.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.ClickableStringAdapter;
import com.quaberio.kjjl.adapter.CourseScheduleAdapter;
import com.quaberio.kjjl.adapter.LiveCourseAdapter;
import com.quaberio.kjjl.adapter.SectionListAdapter;
import com.quaberio.kjjl.adapter.StringListAdapter;
import com.quaberio.kjjl.adapter.TeacherAdapter;
import com.quaberio.kjjl.base.BaseFragment;
import com.quaberio.kjjl.bean.param.GetLiveHttpParam;
import com.quaberio.kjjl.bean.param.GetLiveYearHttpParam;
import com.quaberio.kjjl.bean.param.LearnLiveHttpParam;
import com.quaberio.kjjl.bean.resp.LearnLiveData;
import com.quaberio.kjjl.bean.resp.LearnLiveYearData;
import com.quaberio.kjjl.bean.resp.SectionLiveData;
import com.quaberio.kjjl.livechat.ChatManager;
import com.quaberio.kjjl.util.DateUtil;
import com.quaberio.kjjl.util.DensityUtils;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.view.activity.LiveActivity;
import com.quaberio.kjjl.widget.MyListView;
import com.weavey.loading.lib.LoadingLayout;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LearnLiveFragment extends BaseFragment {

    /**
     * Host activity saved in onAttach; used as the context for inflating popups and building
     * adapters.
     */
    private Activity activity3;
    /**
     * The left and teacher popups are rebuilt on every open; the year popup is built once and then
     * reused.
     */
    private PopupWindow leftPopup, rightPopup, yearPopup;
    private View leftPopupView, rightPopupView, yearPopupView;
    /**
     * Created by requestSection and dismissed only in the section-reply branches where
     * isSectionRequest is true.
     */
    private ProgressDialog progressDialog;
    /**************************标题上方三个选择框****************************/
    @BindView(R.id.learn_live_left_tab)
    LinearLayout learn_live_left_tab;//左边三个字点击弹框的布局
    @BindView(R.id.learn_live_left_drop)
    ImageView learn_live_left_drop;//左边三角
    @BindView(R.id.learn_live_tab)
    LinearLayout learn_live_tab;//中间三个字点击弹框的布局
    @BindView(R.id.learn_live_teacher)
    TextView learn_live_teacher;//选择名师
    @BindView(R.id.learn_live_right_tab)
    LinearLayout learn_live_right_tab;//右边三个字点击弹框布局
    @BindView(R.id.learn_live_right_drop)
    ImageView learn_live_right_drop;//右边三角

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.loading_View)
    LoadingLayout mOneLoadingLayout;
    //内容
    /**************************当前直播****************************/
    @BindView(R.id.learn_live_slv)
    ScrollView learn_live_slv; //当前直播
    @BindView(R.id.learn_new_live_lv)
    MyListView learn_new_live_lv; //当前直播
    @BindView(R.id.learn_new_live_rlv)
    RecyclerView learn_new_live_rlv; //当前直播
    @BindView(R.id.learn_end_live)
    MyListView learn_end_live; //当前直播下播直播

    @BindView(R.id.today_live_list)
    LinearLayout today_live_list; //今日直播LinearLayout
    @BindView(R.id.learn_past_live_layout)
    LinearLayout learn_past_live_layout; //往期回放LinearLayout
    /**************************往期回放****************************/
    @BindView(R.id.learn_past_ll)
    LinearLayout learn_past_ll;//往期回放布局
    @BindView(R.id.learn_live_new_past)
    TextView learn_live_new_past;//切换 本期直播或往期回放
    @BindView(R.id.learn_past_year)
    TextView learn_past_year;//选择年份
    @BindView(R.id.learn_past_trankle)
    ImageView learn_past_trankle;//选择年份下面的箭头
    @BindView(R.id.learn_month_rlv)
    RecyclerView learn_month_rlv;//选择月份
    @BindView(R.id.month_line)
    View month_line;
    @BindView(R.id.learn_past_live)
    ListView learn_past_live;//往期回放课程

    //*************************数据相关开始********************//
    private LearnLiveData learnLiveData;//直播数据
    /**
     * Filled after a current-month reply: index 0 is a synthetic 全部 (all) entry with an empty
     * teacher id, and the rest come from the server. The right tab opens its popup only when this
     * list is non-empty.
     */
    private List<LearnLiveData.TeacherDataBean> teacherList = new ArrayList<>();
    /**
     * Sections whose play state is anything other than 3, shown in the upper list.
     */
    private List<SectionLiveData.DataBean> ongoingLiveList = new ArrayList<>();
    /**
     * Sections with play state 3, shown in the lower list.
     */
    private List<SectionLiveData.DataBean> endedLiveList = new ArrayList<>();
    /**
     * Rows for whichever list is showing; cleared and refilled by replies, teacher picks and month
     * picks. A clicked list position indexes into it in requestSection.
     */
    private List<LearnLiveData.DataBean> learnLiveList = new ArrayList<>();
    /**
     * Read only by onSuccess, to choose between the horizontal cover strip and the replay list;
     * the tab popup keeps it in step with isLiveTab.
     */
    private int tabIndex = 0;  //tab切换0=本期直播，1=往期回放
    private List<String> yearList = new ArrayList<>();
    private ClickableStringAdapter monthAdapter;
    /**
     * Year as text, normally one entry of yearList; it must be set before loadMonthLives, which
     * parses it with Integer.parseInt.
     */
    private String selectedYear;
    /**
     * 1-based month: month list position 0 becomes 1.
     */
    private int selectedMonth;

    /**
     * Read by the teacher popup to decide whether a pick also requests sections (true) or only
     * filters and sorts replays (false).
     */
    private boolean isLiveTab = true;
    /**
     * Taken once, so loadLiveList, the section requests and the teacher popup read the year and
     * month of when it was created rather than of each call.
     */
    private Calendar calendar;
    /**
     * Current-month and month-pick requests both reuse liveParam and so share its command. This
     * flag, set by whichever was sent last, tells onSuccess which kind of reply to expect.
     */
    private boolean isMonthRequest = false;
    /**
     * False for section-list loads from loadSectionLives; true for a single course opened by
     * requestSection, whose reply launches the live screen.
     */
    private boolean isSectionRequest = false;

    //*************************数据相关结束********************//

    GetLiveYearHttpParam yearParam;
    /**
     * Created anew in loadLiveList and then changed in place by loadMonthLives, so a month pick
     * needs loadLiveList to have run first.
     */
    GetLiveHttpParam liveParam;
    /**
     * Replaced on each section request; its command identifies section replies in onSuccess.
     */
    LearnLiveHttpParam sectionParam;//学习指导直播列表

    static {
        new ThreadLocal<>();
    }

    //接收eventbus传过来的参数，只响应登录事件
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getLoginEvent(String s) {
        // Because the subscription is sticky, the last sticky String is delivered as soon as the
        // fragment registers. The 刷新 strings this class posts also arrive here and are ignored;
        // only login success and logout reload the list. postSticky keeps one event per type, so
        // posting 刷新 replaces a stored login string.
        if (s.equals("登录成功") || s.equals("退出登录")) {
            loadLiveList();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity.
        activity3 = (Activity) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindViews.
        EventBus.getDefault().unregister(this);//解除eventbus的注册
    }

    //初始化view
    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        // Registering delivers any stored sticky String at once, which can call loadLiveList
        // before the next line sets calendar; loadLiveList creates its own Calendar for that case.
        EventBus.getDefault().register(this);//注册eventbus
        // Replaces any Calendar made during the sticky delivery above.
        calendar = Calendar.getInstance();
        //请求数据
        loadLiveList();

        // Default years, newest first: with current year Y the list is Y, Y-1, Y-2, Y-3, and the
        // replay tab starts on index 0.
        yearList.add(calendar.get(Calendar.YEAR) + "");
        yearList.add(calendar.get(Calendar.YEAR) - 1 + "");
        yearList.add(calendar.get(Calendar.YEAR) - 2 + "");
        yearList.add(calendar.get(Calendar.YEAR) - 3 + "");

        // Only pull-to-refresh is used; onSuccess ends the refresh animation on every reply.
        mRefreshLayout.setEnableLoadmore(false);
        bindRefreshListeners();//设置点击事件

    }

    //选择不同的tab
    @OnClick({R.id.learn_past_year, R.id.learn_live_left_tab, R.id.learn_live_right_tab})
    public void setLinearLayout(View view) {
        // The year and left tabs always open their popups, and the right tab only once teachers
        // are loaded. Opening sets the arrow icon, and each popup's dismiss listener sets it back.
        switch (view.getId()) {
            //左边三个字点击
            case R.id.learn_live_left_tab:
                showTabPopup();
                //更改下拉图标的方向
                learn_live_left_drop.setImageResource(R.mipmap.drop_down);
                break;
            //选择年份
            case R.id.learn_past_year:                       //初始化都不选
                // Clears the month highlight, because picking a year reloads with month 0.
                // monthAdapter is created by initMonthList, which runs when the replay tab is
                // chosen.
                monthAdapter.setSelectedPosition(-1);
                monthAdapter.notifyDataSetChanged();
                learn_past_trankle.setImageResource(R.drawable.bg_up);
                showYearPopup();
                break;
            //显示名师列表
            case R.id.learn_live_right_tab:
                // The teacher list stays empty until a current-month reply with data arrives, so
                // the popup, which reads learnLiveData, is not offered before that.
                if (teacherList.size() > 0) {
                    showTeacherPopup();
                    learn_live_right_drop.setImageResource(R.mipmap.drop_down);
                }

                break;


        }
    }


    //显示选择月份
    private void initMonthList() {

        List<String> str = new ArrayList<>();
        str.clear();
        Calendar calendar = Calendar.getInstance();
        //如果选择的是今年，只显示到当前月份
        if (String.valueOf(calendar.get(Calendar.YEAR)).equals(selectedYear)) {
            // Calendar.MONTH is zero-based, so in the fourth month it returns 3 and the loop adds
            // 1月 to 4月; any other year gets all twelve months.
            for (int i = 1; i <= calendar.get(Calendar.MONTH) + 1; i++)
                str.add(i + "月");
        } else {
            for (int i = 1; i <= 12; i++)
                str.add(i + "月");
        }

        // A new adapter and layout manager are created on every call, which also drops any earlier
        // month selection.
        monthAdapter = new ClickableStringAdapter(activity3, str);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity3);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        learn_month_rlv.setLayoutManager(layoutManager);
        learn_month_rlv.setAdapter(monthAdapter);
        monthAdapter.setOnItemClickListener(new ClickableStringAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A month pick reloads the replay list, and the reload handler is switched to
                // repeat the month request instead of loadLiveList.
                learnLiveList.clear();
                // Position 0 is the first month, so position 4 gives month 5.
                selectedMonth = position + 1;

                loadMonthLives(selectedMonth);

                mOneLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        //点击网络错误或者数据为空的时候重新刷新
                        loadMonthLives(selectedMonth);
                    }
                });
                // Colors the tapped label directly; the adapter's other items are not touched
                // here.
                TextView tv = v.findViewById(R.id.month_text);
                tv.setTextColor(getResources().getColor(R.color.theme_color));
            }
        });
    }


    //******************************数据刷新开始**********************************//

    //本期直播
    private void loadLiveList() {

        // Covers a call made during sticky delivery in bindViews, before calendar is assigned.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }

        mOneLoadingLayout.setStatus(LoadingLayout.Loading);
        // Marks the reply as a current-month load; onSuccess then fills the cover strip, or the
        // replay list when on the replay tab.
        isMonthRequest = false;
        liveParam = new GetLiveHttpParam();
        liveParam.Year = calendar.get(Calendar.YEAR);
        // Type 2 is sent for both current-month and month-pick requests.
        liveParam.Type = 2;
        // The Calendar month plus one gives a 1-based month.
        liveParam.Month = calendar.get(Calendar.MONTH) + 1;
        httpHelper.doPostHttp(liveParam);
    }

    //加载月份
    private void loadMonthLives(int monthIndex) {

        mOneLoadingLayout.setStatus(LoadingLayout.Loading);
        isMonthRequest = true;
        // Throws NumberFormatException if selectedYear is null or not a number, so the tab popup
        // sets it before calling here.
        liveParam.Year = Integer.parseInt(selectedYear);
        liveParam.Type = 2;
        // Callers pass 0 after switching to the replay tab or picking a year, and a 1-based month
        // after a month pick.
        liveParam.Month = monthIndex;

        httpHelper.doPostHttp(liveParam);
    }

    //请求直播期数列表
    private void loadSectionLives(int courseId, String teacherId, int month) {

        mOneLoadingLayout.setStatus(LoadingLayout.Loading);
        // False makes onSuccess split the reply into ongoing and ended lists instead of opening
        // the live screen.
        isSectionRequest = false;
        sectionParam = new LearnLiveHttpParam();
        sectionParam.courseId = courseId;
        sectionParam.teacherId = teacherId;
        sectionParam.month = month;
        httpHelper.doPostHttp(sectionParam);
    }

    //请求下一个界面
    private void requestSection(int index) {
        // A new dialog is made on each call; the isSectionRequest reply branch dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("加载中...");
        progressDialog.show();
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                OkGo.getInstance().cancelTag(this);
            }
        });
        learnLiveList.get(index).getId();
        // Set before posting so that onSuccess treats the section reply as one course to open.
        isSectionRequest = true;
        sectionParam = new LearnLiveHttpParam();
        // index is a clicked position in the cover strip or the replay list, and both show
        // learnLiveList, so it must still match that list.
        sectionParam.courseId = learnLiveList.get(index).getId();
        // Sends an empty teacher id and month 0, whereas loadSectionLives sends the current month.
        sectionParam.teacherId = "";
        sectionParam.month = 0;

        httpHelper.doPostHttp(sectionParam);
    }

    //******************************数据刷新结束**********************************//
    //点击事件
    private void bindRefreshListeners() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // Always reloads the current month, even on the replay tab; with tabIndex 1 the
                // reply goes to the replay list.
                loadLiveList();
            }
        });
        //点击网络错误或者数据为空的时候重新刷新
        mOneLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                // Default reload handler; month picks and the tab popup swap in their own.
                loadLiveList();
            }
        });
    }

    /**
     * 初始化列表
     **/
    private void setupNewLiveList() {

        // Horizontal strip of course covers for the current-month tab, rebuilt with a new adapter
        // each time learnLiveList is refilled for that tab.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity3);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        learn_new_live_rlv.setLayoutManager(layoutManager);

        BaseQuickAdapter<LearnLiveData.DataBean, BaseViewHolder> adapter = new BaseQuickAdapter<LearnLiveData.DataBean, BaseViewHolder>(R.layout.item_live_layout, learnLiveList) {
            @Override
            protected void convert(BaseViewHolder helper, LearnLiveData.DataBean item) {
                // Only the cover image is bound from each item.
                com.bumptech.glide.Glide.with(mContext).load(item.getCover()).into((ImageView) helper.getView(R.id.live_imag));

            }
        };

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets selectedMonth to the current month before opening the course;
                // requestSection itself sends month 0.
                selectedMonth = calendar.get(Calendar.MONTH) + 1;

                //直接进入直播间
                requestSection(position);
            }
        });
        learn_new_live_rlv.setAdapter(adapter);
    }


    //选择名师
    private void showTeacherPopup() {
        // Inflated on every open, so the list adapter always reflects the current teacherList.
        rightPopupView = LayoutInflater.from(activity3).inflate(R.layout.by_month, null);
        WindowManager windowManager2 = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Half the screen wide and 178 dp tall.
        rightPopup = new PopupWindow(rightPopupView, windowManager2.getDefaultDisplay().getWidth() / 2, DensityUtils.dp2px(activity3, 178));
        rightPopup.setFocusable(true);//设置点窗口外边时是否销毁     失去焦点即销毁。
        rightPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));//设置背景
        // An x offset of half the screen width places it under the right half of the tab bar,
        // beside where the left popup opens.
        rightPopup.showAsDropDown(getActivity().findViewById(R.id.learn_live_tab), windowManager2.getDefaultDisplay().getWidth() / 2, 0);

        ListView listView = rightPopupView.findViewById(R.id.teacher_lv);
        listView.setAdapter(new TeacherAdapter(activity3, teacherList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the 全部 entry added in onSuccess, so it keeps every row; other
                // positions keep only rows whose teacher name matches exactly.
                learn_live_teacher.setText(teacherList.get(position).getTeacherName());
                learnLiveList.clear();

                if (isLiveTab) {
                    //tabindex 切换 本期直播或者往期回放，本期直播
                    loadSectionLives(0, teacherList.get(position).getTeacherId(), calendar.get(Calendar.MONTH) + 1);
                    if (position == 0) {
                        learnLiveList.addAll(learnLiveData.getData());
                    } else {
                        for (int i = 0; i < learnLiveData.getData().size(); i++) {
                            if (learnLiveData.getData().get(i).getTeacherName().equals(teacherList.get(position).getTeacherName())) {
                                learnLiveList.add(learnLiveData.getData().get(i));
                            }
                        }
                    }
                    setupNewLiveList();
                } else {
                    //tabindex 切换 本期直播或者往期回放，往期回放
                    if (position == 0) {
                        learnLiveList.addAll(learnLiveData.getData());
                    } else {
                        if (learnLiveData.getData().size() > 0) {
                            for (int i = 0; i < learnLiveData.getData().size(); i++) {
                                if (learnLiveData.getData().get(i).getTeacherName().equals(teacherList.get(position).getTeacherName())) {
                                    learnLiveList.add(learnLiveData.getData().get(i));
                                }
                            }
                        }
                    }
                    if (learnLiveList.size() > 0) {
                        mOneLoadingLayout.setStatus(LoadingLayout.Success);
                        // Sorts by last time, ascending. Each time is parsed to an int and divided
                        // by 100, so 123456 and 123499 both give 1234 and compare equal. A missing
                        // time gets the fixed value 999999999, so all missing times compare equal
                        // to each other.
                        Collections.sort(learnLiveList, new Comparator<LearnLiveData.DataBean>() {
                            @Override
                            public int compare(LearnLiveData.DataBean o1, LearnLiveData.DataBean o2) {
                                int first, second;
                                if (o1.getLastTime() == null) {
                                    first = 999999999;
                                } else {
                                    first = Integer.parseInt(DateUtil.parseTimestampSeconds(o1.getLastTime())) / 100;
                                }

                                if (o2.getLastTime() == null) {
                                    second = 999999999;
                                } else {
                                    second = Integer.parseInt(DateUtil.parseTimestampSeconds(o2.getLastTime())) / 100;
                                }

                                if (first > second) {
                                    return 1;
                                } else if (first == second) {
                                    return 0;
                                }
                                return -1;
                            }
                        });

                        // Reversing after the ascending sort gives descending order here, while
                        // the month-pick reply in onSuccess keeps ascending order.
                        Collections.reverse(learnLiveList);
                        learn_past_live.setAdapter(new LiveCourseAdapter(getActivity(), learnLiveList));

                    } else {
                        mOneLoadingLayout.setEmptyText("暂无直播课");
                        mOneLoadingLayout.setStatus(LoadingLayout.Empty);
                    }

                }
                // Dismissing runs the listener below, which restores the thin arrow.
                rightPopup.dismiss();
            }
        });
        //设置一个监听器，监听popupwindow关闭时候图标更改回来
        rightPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                learn_live_right_drop.setImageResource(R.mipmap.drop_down_thin);
            }
        });
    }

    //切换种类
    private void showTabPopup() {


        leftPopupView = LayoutInflater.from(activity3).inflate(R.layout.normal_month_listview, null);
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // Half the screen wide, opened at the left edge under the tab bar.
        leftPopup = new PopupWindow(leftPopupView, windowManager.getDefaultDisplay().getWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftPopup.setFocusable(true);//设置点窗口外边时是否销毁     失去焦点即销毁。
        leftPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));//设置背景
        leftPopup.showAsDropDown(getActivity().findViewById(R.id.learn_live_tab), 0, 0);

        final ListView listView = leftPopupView.findViewById(R.id.month_listV);

        final List<String> tabs = new ArrayList<>();
        tabs.clear();
        tabs.add("本月直播");  //0
        tabs.add("往期回放");  //1
        listView.setAdapter(new StringListAdapter(activity3, tabs));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                learnLiveList.clear();
                // Current-month choice: hides the year and month bar and the replay list, shows
                // the scroll view and reloads.
                if (position == 0) {//本月直播
                    learn_live_new_past.setText(tabs.get(position));
                    learn_past_ll.setVisibility(View.GONE); //选择年月
                    listView.setVisibility(View.GONE); //切换列表
                    learn_live_slv.setVisibility(View.VISIBLE); //本期直播
                    learn_past_live.setVisibility(View.GONE); //往届回放
                    loadLiveList();
                    isLiveTab = true;

                    // The teacher popup is built and then dismissed a few lines below; its dismiss
                    // listener resets the right arrow icon.
                    showTeacherPopup();

                    tabIndex = 0;

                    rightPopup.dismiss();
                    // Restores the current-month reload handler that a month pick may have
                    // replaced.
                    mOneLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                        @Override
                        public void onReload(View v) {
                            //点击网络错误或者数据为空的时候重新刷新
                            loadLiveList();
                        }
                    });
                } else if (position == 1) {//往届回放
                    learn_live_new_past.setText(tabs.get(position));
                    learn_past_ll.setVisibility(View.VISIBLE);
                    month_line.setVisibility(View.VISIBLE);
                    learn_live_slv.setVisibility(View.GONE);
                    learn_past_live.setVisibility(View.VISIBLE);

                    isLiveTab = false;
                    tabIndex = 1;
                    // Keeps a year picked earlier, otherwise takes the newest entry of yearList.
                    // This must come before initMonthList, which compares against it, and before
                    // loadMonthLives, which parses it.
                    if (TextUtils.isEmpty(selectedYear)) {
                        selectedYear = yearList.get(0);
                        learn_past_year.setText(selectedYear);
                    }
                    initMonthList();
                    // Loads with month 0 and no month highlighted.
                    loadMonthLives(0);
                }

                leftPopup.dismiss();
            }
        });
        //设置一个监听器，监听popupwindow关闭时候图标更改回来
        leftPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                learn_live_left_drop.setImageResource(R.mipmap.drop_down_thin);
            }

        });
    }

    //显示年份选择  往期回放
    private void showYearPopup() {

        // Built once; later calls only show it again, so its list keeps the yearList adapter
        // created here.
        if (yearPopup == null) {
            yearPopupView = LayoutInflater.from(activity3).inflate(R.layout.normal_month_listview, null);
            yearPopup = new PopupWindow(yearPopupView, DensityUtils.dp2px(activity3, 86), ViewGroup.LayoutParams.WRAP_CONTENT);
            yearPopup.setFocusable(true);//设置点窗口外边时是否销毁     失去焦点即销毁。
            yearPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));//设置背景
            ListView listView = yearPopupView.findViewById(R.id.month_listV);
            //加载年份列表
            listView.setAdapter(new StringListAdapter(activity3, yearList));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // As in initMonthList, the current year lists months up to now, and any other
                    // year lists all twelve.
                    selectedYear = yearList.get(position);
                    learn_past_year.setText(yearList.get(position));
                    //重置月份列表
                    List<String> str = new ArrayList<>();
                    str.clear();
                    Calendar calendar = Calendar.getInstance();//年月日时分秒工具类
                    //如果选择的是今年，只显示到当前月份
                    if (String.valueOf(calendar.get(Calendar.YEAR)).equals(selectedYear)) {
                        for (int i = 1; i <= calendar.get(Calendar.MONTH) + 1; i++)
                            str.add(i + "月");
                    } else {   //如果不是这一年（没有时间限制，全部都可以选择）
                        for (int i = 1; i <= 12; i++)
                            str.add(i + "月");
                    }

                    // Updates the existing adapter rather than building a new one, so the month
                    // click listener stays in place.
                    monthAdapter.setItems((str));
                    monthAdapter.notifyDataSetChanged();

                    // Reloads the replay list with month 0; selectedMonth keeps its previous
                    // value.
                    loadMonthLives(0);
                    learn_past_trankle.setImageResource(R.drawable.bg_down);
                    yearPopup.dismiss();
                }
            });
            //设置一个监听器，监听popupwindow关闭时候图标更改回来
            yearPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    learn_past_trankle.setImageResource(R.drawable.bg_down);
                }

            });
        }

        // Shown below month_line, shifted 20 px to the right.
        yearPopup.showAsDropDown(getActivity().findViewById(R.id.month_line), 20, 0);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learn_live;
    }

    @Override
    public void onSuccess(int what, String info) {
        super.onSuccess(what, info);
        // Stops the pull-to-refresh indicator whether or not the reply matches a request.
        mRefreshLayout.finishRefresh();

        //判断是哪个请求
        if (liveParam != null && what == liveParam.getCommand()) { //本期直播和往期直播tab
            // Success is set before the result check; the empty and error paths below override it.
            mOneLoadingLayout.setStatus(LoadingLayout.Success);
            //                                      字符串转成object
            learnLiveData = JSON.parseObject(info, LearnLiveData.class);
            // A result of 1 means success; otherwise the server message is shown as the empty
            // text.
            if (learnLiveData.getResult() == 1) {
                //判断是否是选择月份的请求
                if (isMonthRequest == false) {
                    learnLiveList.clear();
                    learnLiveList.addAll(learnLiveData.getData());
                    if (learnLiveList.size() > 0) {
                        if (tabIndex == 0) {
                            setupNewLiveList();
                            //老师列表
                            LearnLiveData.TeacherDataBean teacherDataBean = new LearnLiveData.TeacherDataBean();
                            teacherDataBean.setTeacherName("全部");
                            teacherDataBean.setTeacherId("");
                            teacherList.clear();
                            teacherList.add(teacherDataBean);
                            teacherList.addAll(learnLiveData.getTeacherData());
                            // Chains the section request, so a current-month load ends with the
                            // section reply handled below.
                            loadSectionLives(0, "", calendar.get(Calendar.MONTH) + 1);
                        } else {
                            learn_past_live.setAdapter(new LiveCourseAdapter(getActivity(), learnLiveList));
                        }
                    } else {
                        // No rows for the month; teacherList and the cover strip keep their
                        // previous contents.
                        mOneLoadingLayout.setStatus(LoadingLayout.Empty);
                    }
                } else {
                    // Month-pick reply: sorted by last time ascending with the same rule as the
                    // teacher popup, but not reversed.
                    learnLiveList.clear();
                    learnLiveList.addAll(learnLiveData.getData());
                    if (learnLiveList.size() > 0) {


                        Collections.sort(learnLiveList, new Comparator<LearnLiveData.DataBean>() {
                            @Override
                            public int compare(LearnLiveData.DataBean o1, LearnLiveData.DataBean o2) {
                                int first, second;
                                if (o1.getLastTime() == null) {
                                    first = 999999999;
                                } else {
                                    first = Integer.parseInt(DateUtil.parseTimestampSeconds(o1.getLastTime())) / 100;
                                }
                                if (o2.getLastTime() == null) {
                                    second = 999999999;
                                } else {
                                    second = Integer.parseInt(DateUtil.parseTimestampSeconds(o2.getLastTime())) / 100;
                                }
                                if (first > second) {
                                    return 1;
                                } else if (first == second) {
                                    return 0;
                                } else {
                                    return -1;
                                }
                            }
                        });

                        learn_past_live.setAdapter(new LiveCourseAdapter(getActivity(), learnLiveList));
                    } else {
                        mOneLoadingLayout.setEmptyText("暂无直播课");
                        mOneLoadingLayout.setStatus(LoadingLayout.Empty);
                    }
                    // Replay taps open the course through requestSection, and the position indexes
                    // learnLiveList, which this adapter shows.
                    learn_past_live.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            requestSection(position);
                        }
                    });
                }
            } else {
                mOneLoadingLayout.setEmptyText(learnLiveData.getErrorMsg());
                mOneLoadingLayout.setStatus(LoadingLayout.Empty);
            }
        } else if (sectionParam != null && what == sectionParam.getCommand()) { //直播期数列表
            // Section reply. With isSectionRequest false it fills the ongoing and ended lists;
            // with true it opens the live screen for one course.
            mOneLoadingLayout.setStatus(LoadingLayout.Success);
            SectionLiveData sectionLiveData = JSON.parseObject(info, SectionLiveData.class);
            if (sectionLiveData.getResult() == 1) {
                if (!isSectionRequest) {
                    if (sectionLiveData.getData().size() > 0) {
                        // Both lists are cleared only when the reply has sections, so an empty
                        // reply leaves the earlier rows in place while showing the empty state.
                        ongoingLiveList.clear();
                        endedLiveList.clear();

                        for (int i = 0; i < sectionLiveData.getData().size(); i++) {
                            // Play state 3 goes to the ended list; every other state goes to the
                            // ongoing list.
                            if (sectionLiveData.getData().get(i).getPlayState() == 3) {//已经下播的课程
                                endedLiveList.add(sectionLiveData.getData().get(i));
                            } else {//准备播放和正在播放
                                ongoingLiveList.add(sectionLiveData.getData().get(i));
                            }
                        }

                        // New adapters are built on each reply; the click handlers below index the
                        // same lists by position.
                        CourseScheduleAdapter onggoingLiveAdapter = new CourseScheduleAdapter(activity3, ongoingLiveList);
                        learn_new_live_lv.setAdapter(onggoingLiveAdapter);

                        SectionListAdapter endedLiveAdapter = new SectionListAdapter(activity3, endedLiveList);
                        learn_end_live.setAdapter(endedLiveAdapter);

                        //正在播出 列表
                        learn_new_live_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // Logged in with chat status success: posts the row as a sticky
                                // event, sets the chat user from the stored id, nickname and icon,
                                // posts 刷新 and starts LiveActivity. Logged in without success:
                                // only a toast, no navigation. Not logged in: posts and navigates
                                // without setting a chat user.
                                if (LoginUtil.isLoggedIn(getActivity())) {//登录之后

                                    if (SpUtils.getString(getActivity(), "rongStatus").equals("success")) {//融云请求成功
                                        // Sticky posting keeps the latest event of each type, so a
                                        // subscriber that registers after the activity starts can
                                        // still receive it.
                                        EventBus.getDefault().postSticky(ongoingLiveList.get(position));    //eventbus传树据

                                        UserInfo userInfo = new UserInfo(SpUtils.getString(getActivity(), "userId"), SpUtils.getString(getActivity(), "nickName"), Uri.parse(SpUtils.getString(getActivity(), "icon")));
                                        ChatManager.setUserInfo(userInfo);
                                        //初始化之后再进入直播间
                                        EventBus.getDefault().postSticky("刷新");
                                        startActivity(new Intent(getActivity(), LiveActivity.class));


                                    } else {
                                        Toast.makeText(getActivity(), "加入直播失败，请重新登录！", Toast.LENGTH_SHORT).show();

                                    }

                                } else {        //没有登录
                                    //eventbus 传输数据
                                    EventBus.getDefault().postSticky(ongoingLiveList.get(position));
                                    EventBus.getDefault().postSticky("刷新");
                                    //跳转到直播界面
                                    startActivity(new Intent(getActivity(), LiveActivity.class));

                                }
                            }

                        });


                        // Same login and chat-status flow as the ongoing list, using rows from
                        // endedLiveList.
                        learn_end_live.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                if (LoginUtil.isLoggedIn(getActivity())) {//登录之后

                                    if (SpUtils.getString(getActivity(), "rongStatus").equals("success")) {//融云请求成功
                                        EventBus.getDefault().postSticky(endedLiveList.get(position));    //eventbus传树据

                                        UserInfo ro = new UserInfo(SpUtils.getString(getActivity(), "userId"), SpUtils.getString(getActivity(), "nickName"), Uri.parse(SpUtils.getString(getActivity(), "icon")));
                                        ChatManager.setUserInfo(ro);

                                        //初始化之后再进入直播间
                                        EventBus.getDefault().postSticky("刷新");
                                        startActivity(new Intent(getActivity(), LiveActivity.class));


                                    } else {
                                        Toast.makeText(getActivity(), "加入直播失败，请重新登录！", Toast.LENGTH_SHORT).show();

                                    }

                                } else {        //没有登录
                                    //eventbus 传输数据
                                    EventBus.getDefault().postSticky(endedLiveList.get(position));
                                    EventBus.getDefault().postSticky("刷新");
                                    //跳转到直播界面
                                    startActivity(new Intent(getActivity(), LiveActivity.class));

                                }
                            }
                        });
                        // Each section header is hidden when its list is empty.
                        if (ongoingLiveList.size() == 0) {
                            today_live_list.setVisibility(View.GONE);
                        } else {
                            today_live_list.setVisibility(View.VISIBLE);
                        }
                        if (endedLiveList.size() == 0) {
                            learn_past_live_layout.setVisibility(View.GONE);
                        } else {
                            learn_past_live_layout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Shows the empty state; the lists above keep their earlier adapters.
                        mOneLoadingLayout.setStatus(LoadingLayout.Empty);
                    }
                } else {
                    //取消dialog
                    progressDialog.dismiss();
                    // Reached only for requests started by requestSection, which is the only place
                    // that shows progressDialog. It is dismissed before branching on login state;
                    // a course without sections says so, as a failed reply without data does.
                    if (sectionLiveData.getData().size() == 0) {
                        Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                    } else if (LoginUtil.isLoggedIn(activity3)) {//登录之后

                        // The literal comes first in equals, so a missing stored value counts as
                        // not success instead of throwing.
                        if ("success".equals(SpUtils.getString(getActivity(), "rongStatus"))) {//融云请求成功
                            // The first section and then the whole response are posted.
                            EventBus.getDefault().postSticky(sectionLiveData.getData().get(0));    //eventbus传树据
                            EventBus.getDefault().postSticky(sectionLiveData);    //eventbus传树据

                            // The chat user is set before 刷新 is posted and LiveActivity is
                            // started.
                            UserInfo ro = new UserInfo(SpUtils.getString(getActivity(), "userId"), SpUtils.getString(getActivity(), "nickName"), Uri.parse(SpUtils.getString(getActivity(), "icon")));
                            ChatManager.setUserInfo(ro);
                            //初始化之后再进入直播间
                            EventBus.getDefault().postSticky("刷新");
                            startActivity(new Intent(getActivity(), LiveActivity.class));


                        } else {
                            Toast.makeText(getActivity(), "加入直播失败，请重新登录！", Toast.LENGTH_SHORT).show();

                        }

                    } else {        //没有登录

                        //eventbus 传输数据
                        EventBus.getDefault().postSticky(sectionLiveData.getData().get(0));
                        // Without login no chat user is set; the same sticky events are posted
                        // before navigation.
                        EventBus.getDefault().postSticky(sectionLiveData);
                        EventBus.getDefault().postSticky("刷新");
                        //跳转到直播界面
                        startActivity(new Intent(getActivity(), LiveActivity.class));

                    }
                }
            } else {
                // Failed reply: a list load shows the error state with the server message, while a
                // course open closes the dialog and shows a toast instead.
                if (!isSectionRequest) {
                    mOneLoadingLayout.setEmptyText(sectionLiveData.getErrorMsg());
                    mOneLoadingLayout.setStatus(LoadingLayout.Error);
                } else {
                    progressDialog.dismiss();
                    // A failed reply still reads getData, and its size chooses between the no-data
                    // and load-failed toasts.
                    if (sectionLiveData.getData().size() == 0) {
                        Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        } else if (yearParam != null && what == yearParam.getCommand()) { //往期回放 获取年份
            // Year reply: replaces the default four years with the server's year strings and
            // selects the first one.
            LearnLiveYearData learnLiveYearData = JSON.parseObject(info, LearnLiveYearData.class);
            if (learnLiveYearData.getResult() == 1) {
                yearList.clear();
                for (int i = 0; i < learnLiveYearData.getYearList().size(); i++) {
                    yearList.add(learnLiveYearData.getYearList().get(i).getYearStr());
                }
                selectedYear = yearList.get(0);
                learn_past_year.setText(selectedYear);
            }
        }
    }
}
