/*
 * Runs the daily-exercise screen: a ViewPager with a today tab and a records tab, plus two
 * indicator images that swap when the tab changes. initView builds the pager, tabs and listener,
 * and initData sends the daily-exercise request through the base class httpManager. The reply
 * arrives in onSuccess, is parsed into EverydayExerciseData and posted as a sticky event instead
 * of being handed to a fragment. Fragments subscribed to that type therefore get the data whenever
 * they register.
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
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.ExerciseFragmentPagerAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.param.EverydayExerciseHttpParam;
import com.quaberio.kjjl.bean.resp.EverydayExerciseData;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.view.fragment.ExerciseRecordFragment;
import com.quaberio.kjjl.view.fragment.TodayExerciseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EverydayExerciseActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.everyday_tab)
    TabLayout everyday_tab;
    @BindView(R.id.left_iv)
    ImageView left_iv;
    @BindView(R.id.right_iv)
    ImageView right_iv;
    @BindView(R.id.everyday_vp)
    ViewPager everyday_vp;

    /**
     * Kept so onSuccess can tell this request's reply by its command.
     */
    private EverydayExerciseHttpParam httpParam;


    /**
     * Fragments and titles are matched by index: position 0 is the today tab and position 1 the
     * record tab.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private String [] titles = new String[]{"今日练习", "往期记录"};


    private ExerciseFragmentPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_everyday_exercise;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        TodayExerciseFragment todayExerciseFragment = new TodayExerciseFragment();
        ExerciseRecordFragment exerciseRecordFragment = new ExerciseRecordFragment();

        fragments.add(todayExerciseFragment);
        fragments.add(exerciseRecordFragment);
        pagerAdapter = new ExerciseFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        everyday_vp.setAdapter(pagerAdapter);
        // Tabs are created from the pager adapter's page titles.
        everyday_tab.setupWithViewPager(everyday_vp);
        // The starting icons match tab 0 being selected.
        left_iv.setImageResource(R.mipmap.question_right);
        right_iv.setImageResource(R.mipmap.record_default);
        everyday_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only positions 0 and 1 exist, so the else branch is the record tab and swaps the
                // two icons.
                if(tab.getPosition()==0){
                    left_iv.setImageResource(R.mipmap.question_right);
                    right_iv.setImageResource(R.mipmap.record_default);
                }else {
                    left_iv.setImageResource(R.mipmap.record_default);
                    right_iv.setImageResource(R.mipmap.question_right);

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
    public void initData() {
        super.initData();
        requestExercise();
    }

    /**
     * 每日一练
     */
    private void requestExercise() {
        //每日一练
        httpParam = new EverydayExerciseHttpParam();
        // The value stored under "exercise_id" is sent as kid. The result comes back through the
        // httpManager callback into onSuccess.
        httpParam.kid = SpUtils.getString(this, "exercise_id");
        httpManager.doPost2Http(httpParam);
    }


    /**
     * @param command 请求码
     * @param body    回调结果
     */
    @Override
    public void onSuccess(int command, String body) {
        super.onSuccess(command, body);
        // Only the reply whose command matches this request's is handled. httpParam is always set
        // in requestExercise before the request is sent.
        if (command == httpParam.getCommand()) {
            EverydayExerciseData everyDayData = JSON.parseObject(body, EverydayExerciseData.class);
            // Sticky posting keeps the latest data on the bus for subscribers that register after
            // this call.
            EventBus.getDefault().postSticky(everyDayData);

        }
    }

    @OnClick(R.id.back)
    public void setBack() {
        finish();
    }

}
