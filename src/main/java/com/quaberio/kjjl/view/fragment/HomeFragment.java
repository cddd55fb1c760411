/*
 * Builds the home screen: a banner, this month's live lessons, recommended courses, category tabs
 * and a short question list, each shown only once its reply arrives. Four requests go through
 * httpManager, and onSuccess tells their replies apart by comparing the reply id with each request
 * param's getCommand(). The category request is a separate signed OkGo post with its own callback.
 * Taps hand data to other screens by posting a sticky EventBus event and then starting an
 * activity, or by switching MainActivity's pager. bindViews registers on the bus and starts every
 * request, pull-to-refresh and the error reload repeat them, and onDestroy unregisters.
 */
package com.quaberio.kjjl.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.fenterex.app.librarycore.adapter.TabFragmentPagerAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.CoursePreviewAdapter;
import com.quaberio.kjjl.adapter.LiveCourseAdapter;
import com.quaberio.kjjl.adapter.NewCourseAdapter;
import com.quaberio.kjjl.adapter.QuestionListAdapter;
import com.quaberio.kjjl.base.BaseFragment;
import com.quaberio.kjjl.bean.param.ErrorLogHttpParam;
import com.quaberio.kjjl.bean.param.HomeBannerHttpParam;
import com.quaberio.kjjl.bean.param.HomeHotHttpParam;
import com.quaberio.kjjl.bean.param.HomeLiveHttpParam;
import com.quaberio.kjjl.bean.param.QuestionParam;
import com.quaberio.kjjl.bean.request.CourseListBean;
import com.quaberio.kjjl.bean.resp.BannerData;
import com.quaberio.kjjl.bean.resp.CategyIdData;
import com.quaberio.kjjl.bean.resp.LearnLiveData;
import com.quaberio.kjjl.bean.resp.NewCourseData;
import com.quaberio.kjjl.bean.resp.QuestionData;
import com.quaberio.kjjl.event.CourseEvent;
import com.quaberio.kjjl.event.QuestionIdEvent2;
import com.quaberio.kjjl.net.FastJsonUtil;
import com.quaberio.kjjl.net.UserSpUtils;
import com.quaberio.kjjl.util.DateUtil;
import com.quaberio.kjjl.util.DeviceUtil;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.util.SignUtils;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.view.activity.LearnActivity;
import com.quaberio.kjjl.view.activity.LiveActivity;
import com.quaberio.kjjl.view.activity.MainActivity;
import com.quaberio.kjjl.view.activity.QaActivity;
import com.quaberio.kjjl.view.activity.SearchActivity;
import com.quaberio.kjjl.widget.BannerViewHolder;
import com.quaberio.kjjl.widget.CustomViewPager;
import com.quaberio.kjjl.widget.MyGridView;
import com.quaberio.kjjl.widget.MyListView;
import com.weavey.loading.lib.LoadingLayout;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.home_search) EditText home_search;
    @BindView(R.id.home_course_more) LinearLayout home_course_more;
    @BindView(R.id.home_course_vp) CustomViewPager home_course_vp;
    @BindView(R.id.home_course_tab) TabLayout home_course_tab;
    @BindView(R.id.category_grid) MyGridView category_grid;
    @BindView(R.id.home_new_live) MyListView home_new_live;
    @BindView(R.id.new_live_more) TextView new_live_more;
    @BindView(R.id.home_new_live_more) LinearLayout home_new_live_more;
    @BindView(R.id.home_question_more) LinearLayout home_question_more;
    @BindView(R.id.question_list_more) TextView question_list_more;
    @BindView(R.id.new_course) MyGridView new_course;
    @BindView(R.id.course_change) LinearLayout course_change;

    @BindView(R.id.home_banner) Banner home_banner;
    @BindView(R.id.home_scroll) NestedScrollView home_scroll;
    @BindView(R.id.home_new_live_more_text) TextView home_new_live_more_text;
    @BindView(R.id.home_new_live_more_img) ImageView home_new_live_more_img;
    @BindView(R.id.home_live_layout) LinearLayout home_live_layout;
    @BindView(R.id.home_cate_course_layout) LinearLayout home_cate_course_layout;
    @BindView(R.id.home_new_course_layout) LinearLayout home_new_course_layout;
    @BindView(R.id.home_question_layout) LinearLayout home_question_layout;
    @BindView(R.id.home_question_list) MyListView home_question_list;
    @BindView(R.id.mLoadingLayout) LoadingLayout mLoadingLayout;
    @BindView(R.id.srLayout) SwipeRefreshLayout srLayout;
    @BindView(R.id.kefu) ImageView kefu;//点击跳QQ客服

    private CategyIdData categoryData;//分类课程数据
    private HomeBannerHttpParam bannerParam;//大图请求
    private HomeHotHttpParam hotParam;//推荐课程
    private QuestionParam questionParam;//问答列表
    private ErrorLogHttpParam errorParam;//报错日志
    private HomeLiveHttpParam liveParam;//直播请求
    /**
     * Replaced only by a live reply whose result is 1 and whose list is not empty, so a failed or
     * empty reply later on keeps the previous lessons on screen.
     */
    private LearnLiveData liveData;   //直播数据
    private LiveCourseAdapter liveAdapter;//直播适配器
    private QuestionListAdapter questionAdapter;//问答适配器

    private List<QuestionData.QuestionListBean> questions = new ArrayList<>();//问答列表数据
    /**
     * Ranges from 0 to 2. The course item click reads index coursePage * 4 + position from the
     * full list, so this must match the page the grid is showing.
     */
    private int coursePage = 0;//推荐课程当前页
    List<CategyIdData.DataBean> categories = new ArrayList<>();//分类数据
    /**
     * Holds the first three lessons of liveData's sorted list, or all of them. Because it starts
     * at the same item, a row position here is also a valid index into liveData.getData().
     */
    private List<LearnLiveData.DataBean> liveList = new ArrayList<>();//当前显示的直播数据

    @Override protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    //直播
    private void setupLiveMore() {
        // The label text doubles as the expand state. The click handler compares it with the "more
        // this month" label to choose between showing every lesson and only the first three. That
        // is why the label is reset here and again whenever a new live reply arrives.
        home_new_live_more_text.setText("本月更多");
        home_new_live_more_img.setImageResource(R.mipmap.more_live);
        //展开或收起直播列表
        home_new_live_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible list is emptied and refilled in place, not replaced, so the adapter
                // that was built on this list sees the change.
                liveList.clear();
                if (home_new_live_more_text.getText().toString().equals("本月更多")) {
                    liveList.addAll(liveData.getData());
                    home_new_live_more_text.setText("收起");
                    home_new_live_more_img.setImageResource(R.mipmap.pack_up);
                } else {
                    home_scroll.scrollTo(100, 0);//滚动到最前面
                    liveList.addAll(liveData.getData().subList(0, 3));
                    home_new_live_more_text.setText("本月更多");
                    home_new_live_more_img.setImageResource(R.mipmap.more_live);
                }
                // Without this call the list view would keep drawing the old rows after the list
                // was refilled.
                liveAdapter.notifyDataSetChanged();
            }
        });
        //直播请求
        requestLiveList();
    }

    //推荐课程
    private void requestHotData() {
        // A new param object is made on each call. onSuccess matches the reply against whichever
        // hotParam is current.
        hotParam = new HomeHotHttpParam();
        httpManager.doPostHttp(hotParam);
    }

    //问答
    private void requestQuestions() {
        // Only the first page is asked for. The reply handler keeps the whole list in questions
        // but shows at most five entries.
        questionParam = new QuestionParam();
        questionParam.pageId = 0;
        httpManager.doPostHttp(questionParam);
    }

    //打开问答Fragment
    private void openQuestionPage() {
        // Requires the host activity to be MainActivity; any other host makes this cast throw
        // ClassCastException. Index 2 of the host's pager is the question page, and index 1 in
        // openCoursePage is the course page.
        MainActivity activity = (MainActivity) getActivity();
        activity.setHomePageListener(new MainActivity.HomePageListener() {
            @Override
            public void bindPager(ViewPager vp) {
                vp.setCurrentItem(2);
            }
        });
        activity.bindHomePage();
    }

    @OnItemClick(R.id.home_new_live) public void setHome_new_live(int position) {
        // The lesson is taken from liveData rather than liveList. This works because liveList
        // always starts with the same sorted items, and the live screen reads the lesson as a
        // sticky event after it starts.
        EventBus.getDefault().postSticky(liveData.getData().get(position));
        startActivity(new Intent(getActivity(), LiveActivity.class));
    }

    private AdapterView.OnItemClickListener onCourseTabItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            // Valid only when the grid's adapter is a CoursePreviewAdapter. The id, cover and name
            // of the tapped course become a CourseEvent, and setFromHome(true) marks it as coming
            // from this screen.
            CourseListBean item = ((CoursePreviewAdapter) parent.getAdapter()).getItem(position);
            int testId = item.getId();
            String cover = item.getCover();
            String courseName = item.getCourseName();
            final CourseEvent event = new CourseEvent(testId, cover, courseName, null);
            event.setFromHome(true);
            EventBus.getDefault().postSticky(event);
            startActivity(new Intent(getActivity(), LearnActivity.class));
        }
    };

    @OnItemClick(R.id.home_question_list) public void setHome_question_list(int position) {
        //问答点击数据传递 EventBus
        EventBus.getDefault().postSticky(new QuestionIdEvent2(questions.get(position % 10).getQuestionId()));
        startActivity(new Intent(getActivity(), QaActivity.class));
    }

    @OnClick({
            R.id.home_search, R.id.question_list_more, R.id.home_course_more, R.id.new_live_more,R.id.kefu,R.id.home_question_more
    }) public void setViewClick(View v) {
        switch (v.getId()) {
            case R.id.home_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.home_course_more:
                //打开课程Fragment
                int currentItem = home_course_vp.getCurrentItem();
                if (currentItem == 0) {
                    EventBus.getDefault().postSticky("会计基础");
                } else if (currentItem == 1) {
                    EventBus.getDefault().postSticky("出纳");
                } else if (currentItem == 2) {
                    EventBus.getDefault().postSticky("会计实操");
                } else if (currentItem == 3) {
                    EventBus.getDefault().postSticky("税务");
                } else if (currentItem == 4) {
                    EventBus.getDefault().postSticky("考证");
                }
                // The category name is posted as a sticky event before the pager switches, so it
                // is still waiting on the bus for any later subscriber.
                openCoursePage(1);
                break;
            case R.id.home_question_more:
                openQuestionPage();
                break;
            case R.id.kefu:
                QQ();
                break;
            case R.id.new_live_more:
                //打开课程Fragment
                openCoursePage(1);
                // This name is posted after the switch, which works only because sticky events are
                // kept for subscribers that register later.
                EventBus.getDefault().postSticky("更多直播");
                break;
            case R.id.question_list_more:
                openQuestionPage();
                break;
            default:
                break;
        }
    }

    //分类课程请求
    private void requestCategories() {
        // The request body is built by hand: command 9, isShowForApp 1, and userId only when the
        // user is logged in.
        JSONObject object = new JSONObject();
        object.put("command", 9);
        if (LoginUtil.isLoggedIn(activity)) {
            object.put("userId", UserSpUtils.getUserId());
        }
        object.put("isShowForApp", 1);
        // The MD5 of the JSON text is sent as a query parameter. The body is serialized from the
        // same object again, so the signature and the body use the same text.
        final String signMsg = SignUtils.md5(object.toJSONString());
        OkGo.<String>post("https://api.example/data.ashx?md5=" + signMsg)
                .tag(this)
                .upJson(object.toJSONString())
                .execute(new StringCallback() {
                    @Override public void onError(final Response<String> response) {
                        super.onError(response);
                    }

                    @Override public void onSuccess(final Response<String> response) {
                        // Skips the update when the reply is missing, unsuccessful, or arrives
                        // while the fragment is being removed, so views are not touched during
                        // teardown.
                        if (response != null
                                && response.isSuccessful()
                                && !isRemoving()) {
                            home_cate_course_layout.setVisibility(View.VISIBLE);
                            // The section is made visible before the data is parsed, so it shows
                            // even when the category list turns out to be empty.
                            categoryData = JSON.parseObject(response.body(), CategyIdData.class);
                            // Categories are replaced by the reply, and the tabs are rebuilt from the
                            // new list.
                            categories.clear();
                            categories.addAll(categoryData.getData());//更新分类数据
                            setupCoursePages();//更新分类选项卡
                        }
                    }
                });
    }

    //大图请求
    private void requestBanner() {
        bannerParam = new HomeBannerHttpParam();
        httpManager.doPostHttp(bannerParam);
    }

    //登录状态变化后重新请求直播
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getLoginEvent(final String status) {
        // Every String posted on the bus reaches this method, including the course category names
        // this class posts itself. Only the two login status strings reload the live list, and
        // because the subscription is sticky, the last one is delivered again when the fragment
        // registers.
        if (status.equals("登录成功") || status.equals("退出登录")) {
            requestLiveList();
        }
    }

    //取消EventBus 事件注册，否则内存泄漏
    @Override public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindViews; without it the bus would keep this destroyed
        // fragment and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    public HomeFragment() {
    }

    //分类选项卡
    private void setupCoursePages() {
        home_course_tab.setTabMode(TabLayout.MODE_FIXED);
        // No more than five tabs are shown. For example, seven categories give five tabs and five
        // pages, and only the first five categories are used.
        int size = categories.size() > 5 ? 5 : categories.size();
        List<Fragment> fragments = new ArrayList<>();
        String[] titles = new String[size];
        for (int index = 0; index < size; index++) {
            titles[index] = categories.get(index).getShortName();
            Bundle bundle = new Bundle();
            // Each page receives its category's course list as a JSON string under "key_data".
            bundle.putString("key_data",
                    JSON.toJSONString(categories.get(index).getCourseList()));
            fragments.add(CourseFragmentFactory.newInstance(bundle));
        }
        home_course_vp.setAdapter(
                new TabFragmentPagerAdapter(getChildFragmentManager(), fragments, titles));
        // Called after the adapter is set, so the tabs take their titles from the adapter's titles
        // array.
        home_course_tab.setupWithViewPager(home_course_vp);
    }

    @Override public void onSuccess(final int id, final String result) {
        super.onSuccess(id, result);
        //广告栏数据
        if (bannerParam != null && id == bannerParam.getCommand()) {
            final BannerData bannerData =
                    FastJsonUtil.getObject(result, BannerData.class);
            // The banner is rebuilt only when result is 1. Each item is an image URL shown in a
            // full-size, center-cropped ImageView.
            if (bannerData.getResult() == 1) {
                home_banner.setAdapter(new BannerAdapter<String, BannerViewHolder>(bannerData.getData()) {
                    @Override public BannerViewHolder onCreateHolder(final ViewGroup parent, final int viewType) {
                        ImageView imageView = new ImageView(parent.getContext());
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        return new BannerViewHolder(imageView);
                    }

                    @Override
                    public void onBindView(final BannerViewHolder holder, final String data, final int position, final int size) {
                        // Glide is bound to this fragment, so image loads follow the fragment's
                        // lifecycle.
                        Glide.with(HomeFragment.this)
                                .load(data)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .into(holder.imageView);
                    }
                });
                home_scroll.scrollTo(0, 0);//滚动到最前面
            }
        //直播课程数据
        } else if (liveParam != null && id == liveParam.getCommand()) {
            final LearnLiveData liveBean =
                    FastJsonUtil.getObject(result, LearnLiveData.class);
            // Only a successful reply with at least one lesson replaces liveData and refreshes the
            // section. Any other reply falls through to the else branch.
            if (liveBean.getResult() == 1 && liveBean.getData().size() > 0) {
                liveData = liveBean;
                home_live_layout.setVisibility(View.VISIBLE);
                home_new_live_more_text.setText("本月更多");
                home_new_live_more_img.setImageResource(R.mipmap.more_live);
                //按时间升序排序，没有时间的排在最后
                Collections.sort(liveData.getData(), (o1, o2) -> {
                    String updateTime1 = o1.getLastTime();
                    String updateTime2 = o2.getLastTime();
                    // A lesson with no time gets 999999999 so it sorts last. Dividing by 100 drops
                    // the last two digits, so two times that differ only in those digits compare
                    // as equal.
                    int one = updateTime1 == null ? 999999999 :
                            Integer.parseInt(DateUtil.parseTimestampSeconds(o1.getLastTime())) / 100;
                    int two = updateTime2 == null ? 999999999 :
                            Integer.parseInt(DateUtil.parseTimestampSeconds(o2.getLastTime())) / 100;
                    if (one > two) {
                        return 1;
                    } else if (one == two) {
                        return 0;
                    } else {
                        return -1;
                    }
                });
                //更新排序完成
                liveList.clear();
                // For example, 5 lessons show the first 3 and keep the more button visible. 2
                // lessons show both and hide the button.
                if (liveData.getData().size() > 3) {
                    liveList.addAll(liveData.getData().subList(0, 3));
                } else {
                    liveList.addAll(liveData.getData());
                    home_new_live_more.setVisibility(View.GONE);
                }
                liveAdapter.notifyDataSetChanged();
            } else {
                // The section is hidden only when nothing has ever loaded, so a failed refresh
                // leaves lessons that were already shown.
                if (liveData == null) {
                    home_live_layout.setVisibility(View.GONE);
                }
            }
            //推荐课程数据
        } else if (hotParam != null && id == hotParam.getCommand()) {
            home_new_course_layout.setVisibility(View.VISIBLE);
            // This is the only place in this class that moves the loading layout out of the
            // Loading state, so the whole page waits on the recommended-course reply.
            mLoadingLayout.setStatus(LoadingLayout.Success);
            final NewCourseData courseData = FastJsonUtil.getObject(result, NewCourseData.class);
            // The first page is items 0 to 3, or fewer when the list is shorter.
            final List<NewCourseData.DataBean> firstPage =
                    courseData.getData().subList(0, Math.min(4, courseData.getData().size()));
            new_course.setAdapter(new NewCourseAdapter(firstPage, getActivity()));
            // Reset so the click handlers, which capture this reply's courseData, begin from page
            // 0 again.
            coursePage = 0;
            //课程切换
            course_change.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(final View v) {
                    // With more than four items the pages go 0 to 1 to 2 and back to 0. For
                    // example, 12 items show 0-3, then 4-7, then 8-11, then 0-3 again.
                    if (courseData.getData().size() > 4) {
                        if (coursePage == 0) {
                            new_course.setAdapter(new NewCourseAdapter(courseData.getData().subList(4, Math.min(8, courseData.getData().size())),
                                    getActivity()));
                            coursePage++;
                        } else if (coursePage == 1 && courseData.getData().size() >= 8) {
                            new_course.setAdapter(new NewCourseAdapter(courseData.getData().subList(8, Math.min(12, courseData.getData().size())),
                                    getActivity()));
                            coursePage++;
                        } else if (coursePage == 2 && courseData.getData().size() >= 12) {
                            new_course.setAdapter(new NewCourseAdapter(courseData.getData().subList(0, 4),
                                    getActivity()));
                            // Returns to page 0, the same page the first four items were shown on.
                            coursePage = coursePage - 2;
                        }
                    } else {
                        // With four items or fewer the first page already holds the whole list, so
                        // the change button is hidden.
                        new_course.setAdapter(new NewCourseAdapter(courseData.getData(), getActivity()));
                        course_change.setVisibility(View.GONE);
                    }
                }
            });
            new_course.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                    // The index is worked out from the current page. For example, on page 1
                    // position 2 reads item 6 of the full list.
                    int id1 = courseData.getData().get(coursePage * 4 + position).getId();
                    String cover = courseData.getData().get(coursePage * 4 + position).getCover();
                    String courseName = courseData.getData().get(position + coursePage * 4).getCourseName();
                    final CourseEvent event = new CourseEvent(id1, cover, courseName, null);
                    event.setFromHome(true);
                    EventBus.getDefault().postSticky(event);
                    startActivity(new Intent(getActivity(), LearnActivity.class));
                }
            });
        } else if (questionParam != null && questionParam.getCommand() == id) {
            // A result other than 1 hides the section. Otherwise questions is cleared and refilled
            // in place, so row clicks read from the latest reply.
            QuestionData questionData = JSON.parseObject(result, QuestionData.class);
            if (questionData.getResult() == 1) {
                home_question_layout.setVisibility(View.VISIBLE);
                // Questions are replaced by the reply.
                questions.clear();
                questions.addAll(questionData.getQuestionList());
                // The adapter gets a view of the first five items at most, for example 3 questions
                // show 3 rows and 12 show 5.
                questionAdapter = new QuestionListAdapter(questions.subList(0, Math.min(5, questions.size())), getActivity());
                home_question_list.setAdapter(questionAdapter);
            } else {
                home_question_layout.setVisibility(View.GONE);
            }
        } else if (errorParam != null) {
            errorParam.getCommand();
        }
    }

    //打开QQ客服会话
    private void QQ() {
        // The support number is read from SpUtils under "consultQQ". When it is empty, a toast is
        // shown and nothing is opened.
        if (TextUtils.isEmpty(SpUtils.getString(getActivity(),"consultQQ"))) {
            Toast.makeText(getActivity(), "暂无客服QQ哦", Toast.LENGTH_SHORT).show();
        } else if (isAppInstalled(getActivity(), "com.tencent.mobileqq")) {
            // The stored number is put into the app's chat URI scheme, and ACTION_VIEW lets the
            // installed app open the conversation.
            String uubbb = "mqqwpa://im/chat?chat_type=wpa&uin=" + SpUtils.getString(getActivity(), "consultQQ") + "&version=1";
            Uri uri = Uri.parse(uubbb);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "未安装QQ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The bus is registered before any request is made, so sticky String events posted earlier are
     * delivered to getLoginEvent right away.
     */
    @Override protected void bindViews(final View view) {
        super.bindViews(view);
        EventBus.getDefault().register(this);
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        requestBanner();//广告栏
        // The list is created before the adapter is built on it. Later code only clears and
        // refills this list.
        liveList = new ArrayList<>();
        liveAdapter = new LiveCourseAdapter(getActivity(), liveList);//直播适配器
        home_new_live.setAdapter(liveAdapter);
        setupLiveMore();
        requestHotData();//推荐课程
        requestCategories();//分类
        requestQuestions();//问答
        //刷新
        srLayout.setOnRefreshListener(() -> {
            requestBanner();//广告栏
            setupLiveMore();
            requestHotData();//推荐课程
            requestCategories();//分类
            requestQuestions();//问答
            // The spinner stops as soon as the requests are sent, not when their replies arrive.
            srLayout.setRefreshing(false);
        });
        //报错处理
        mLoadingLayout.setOnReloadListener((view1) ->{
            // Goes back to the Loading state. Only a new recommended-course reply marks the page
            // as Success again.
            mLoadingLayout.setStatus(LoadingLayout.Loading);
            requestBanner();//广告栏
            setupLiveMore();
            requestHotData();//推荐课程
            requestCategories();//分类
            requestQuestions();//问答
        });
    }

    //收到报错信息后上报
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Handles only message 1, whose obj is turned into a string and reported when it is not
        // empty.
        @Override public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1:
                    String ms = msg.obj.toString();
                    if (!ms.equals("")) {
                        reportError(ms);
                    }
                    break;
            }
        }
    };

    public boolean isAppInstalled(Context context, String packagename) {
        // A null or empty package name returns false before the package manager is asked.
        if (packagename == null || "".equals(packagename)) return false;
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not found, and
            // that exception is the only thing that leads to false here.
            context.getPackageManager()
                    .getApplicationInfo(packagename,
                            PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    void requestLiveList() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so March gives 2 and is sent as 3. Year and month together
        // select the current month's lessons.
        int month = calendar.get(Calendar.MONTH) + 1;
        liveParam = new HomeLiveHttpParam();
        liveParam.Year = calendar.get(Calendar.YEAR);
        liveParam.Type = 2;
        liveParam.Month = month;
        httpManager.doPostHttp(liveParam);
    }

    //切换到课程Fragment
    private void openCoursePage(int i) {
        // Index 1 of the host's pager is the course page. The int i is posted as a normal event,
        // not a sticky one, so only subscribers already registered receive it.
        MainActivity activity = (MainActivity) getActivity();
        activity.setHomePageListener(new MainActivity.HomePageListener() {
            @Override
            public void bindPager(ViewPager vp) {
                vp.setCurrentItem(1);
            }
        });
        EventBus.getDefault().post(i);
        activity.bindHomePage();
    }

    private void reportError(String ms) {
        errorParam = new ErrorLogHttpParam();
        // When no user id is stored, "0" is sent in its place.
        if (SpUtils.getString(getActivity(), "userId") == null) {
            errorParam.userId = "0";
        } else {
            errorParam.userId = SpUtils.getString(getActivity(), "userId");
        }
        String manufacturer = DeviceUtil.getManufacturer();
        String model = DeviceUtil.getModel();
        String systemVersion = DeviceUtil.getSystemVersion();
        errorParam.mobileManufacturer = manufacturer;
        errorParam.mobileModel = model;
        // The OS version and the app version are joined into one text field, and the manufacturer
        // and model go in their own fields.
        errorParam.appVersion = "系统版本:" + systemVersion + "  APP版本:" + DeviceUtil.getAppVersion();
        errorParam.exceptionMessage = ms;
        httpManager.doPostHttp(errorParam);
    }
}
