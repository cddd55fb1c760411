/*
 * Shows the user's wrong-answer book for one course in two tabs, chapter practice and mock exams.
 * A sticky CourseIdEvent, delivered when the activity registers, supplies the course id and starts
 * a POST through httpHelper. onSuccess parses the reply, drops entries whose id is 0, and posts
 * sticky DataEvents for the lists. If the result is not 1, it posts a sticky ErrorEvent instead.
 * The two arrow icons beside the tabs swap images depending on the selected tab.
 */
package com.quaberio.kjjl.view.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.OkGo;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.ExerciseFragmentPagerAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.param.GetWrongHttpParam;
import com.quaberio.kjjl.bean.resp.AllWrongbookData;
import com.quaberio.kjjl.event.CourseIdEvent;
import com.quaberio.kjjl.event.DataEvent;
import com.quaberio.kjjl.event.ErrorEvent;
import com.quaberio.kjjl.view.fragment.WbChapterFragment;
import com.quaberio.kjjl.view.fragment.WbTestFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WrongBookActivity extends BaseActivity {

    @BindView(R.id.wrongbook_back)
    ImageView wrongbook_back;
    @BindView(R.id.wrongbook_tab)
    TabLayout wrongbook_tab;
    @BindView(R.id.left_iv)
    ImageView left_iv;
    @BindView(R.id.right_iv)
    ImageView right_iv;
    @BindView(R.id.wrongbook_vp)
    ViewPager wrongbook_vp;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The titles match the fragments by index: the chapter fragment first, the test fragment
     * second.
     */
    private String tabTitles[] = {"章节练习", "模拟试题"};
    private ExerciseFragmentPagerAdapter pagerAdapter;
    /**
     * Kept so that onSuccess can match a response to this request by its command.
     */
    private GetWrongHttpParam wrongParam;
    String courseId;
    private List<AllWrongbookData.DataBean> chapterList = new ArrayList<>();
    private List<AllWrongbookData.SimulateDataBean> simulateList = new ArrayList<>();

    /**
     * Builds a category 2 "wrongbook" request for the given course; the response comes back later
     * through onSuccess.
     */
    private void requestWrongBook(String courseId) {
        wrongParam = new GetWrongHttpParam();
        wrongParam.category = 2;
        wrongParam.id = courseId;
        wrongParam.type = "wrongbook";

        httpHelper.doPost2Http(wrongParam);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wrong_book;
    }

    @Override
    protected void initView(Bundle saveInstanceState) {
        super.initView(saveInstanceState);
        WbChapterFragment fragment = new WbChapterFragment();
        WbTestFragment testFragment = new WbTestFragment();
        fragments.add(fragment);
        fragments.add(testFragment);
        pagerAdapter = new ExerciseFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        wrongbook_vp.setAdapter(pagerAdapter);
        wrongbook_tab.setupWithViewPager(wrongbook_vp);
        left_iv.setImageResource(R.mipmap.me_icon_right_arrow);
        right_iv.setImageResource(R.mipmap.button);
        // Tab 0 puts the arrow on the left icon and the button image on the right, and any other
        // tab swaps them. This matches the state set just above for the first display.
        wrongbook_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    left_iv.setImageResource(R.mipmap.me_icon_right_arrow);
                    right_iv.setImageResource(R.mipmap.button);
                } else {
                    left_iv.setImageResource(R.mipmap.button);
                    right_iv.setImageResource(R.mipmap.me_icon_right_arrow);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // getcourseId is a sticky subscriber, so registering here delivers a CourseIdEvent posted
        // before this activity opened, and that starts the request.
        EventBus.getDefault().register(this);
    }

    /**
     * POSTING runs the handler on the posting thread, or inside register when the event is a
     * sticky one.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void getcourseId(CourseIdEvent event) {
        courseId = event.getCourseId();
        requestWrongBook(courseId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels any OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }


    @Override
    public void onSuccess(int command, String result) {
        super.onSuccess(command, result);
        // Responses to other commands only reach the base class.
        if (command == wrongParam.getCommand()) {
            AllWrongbookData data = JSON.parseObject(result, AllWrongbookData.class);
            if (data.getResult() == 1) {
                // The results are added to the existing lists rather than replacing them.
                chapterList.addAll(data.getData());
                simulateList.addAll(data.getSimulateData());
                // Entries with id 0 are removed, and i steps back after each removal because the
                // next item shifts into slot i. For example, ids [0, 0, 5] remove index 0 twice
                // and keep 5.
                for (int i = 0; i < chapterList.size(); i++) {
                    if (chapterList.get(i).getId() == 0) {
                        chapterList.remove(i);
                        i--;
                    }
                }
                for (int i = 0; i < simulateList.size(); i++) {
                    if (simulateList.get(i).getId() == 0) {
                        simulateList.remove(i);
                        i--;
                    }
                }
                // Type 1 carries the chapter list and type 2 the mock-exam list, and each fragment
                // picks out its own one. Only the later one stays sticky, so both are posted once
                // the pager has laid out and the fragments are registered.
                wrongbook_vp.post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().postSticky(new DataEvent(chapterList, null, 1));
                        EventBus.getDefault().postSticky(new DataEvent(null, simulateList, 2));
                    }
                });
            } else {
                // On a result other than 1, the error message is posted as a sticky ErrorEvent, so
                // a subscriber that registers later still receives it.
                EventBus.getDefault().postSticky(new ErrorEvent(10001, data.getErrorMsg()));
            }
        }
    }

    @OnClick(R.id.wrongbook_back)
    public void setWrongbook_back() {
        finish();
    }
}
