/*
 * Builds a three-tab course screen. initView makes the back image finish the activity, fills the
 * title list and the fragment list in the same order, and passes both to a CyclicTitlePagerAdapter
 * that the TabLayout then follows. Tab i shows title i over fragment i, so the two lists must keep
 * the same length and order.
 */
package com.quaberio.kjjl.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.CyclicTitlePagerAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.view.fragment.MyCollectFragment;
import com.quaberio.kjjl.view.fragment.MyCompleteCourseFragment;
import com.quaberio.kjjl.view.fragment.MyCourseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的课程: tabs for the courses in progress, the finished courses and the collected courses.
 */
public class MyCourseActivity extends BaseActivity {

    /**
     * Parallel to titles: index i of both lists makes up one tab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_course;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ImageView my_course_back = findViewById(R.id.my_course_back);
        TabLayout my_course_tab = findViewById(R.id.my_course_tab);
        ViewPager my_course_vp = findViewById(R.id.my_course_vp);
        my_course_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Added in the same order as the fragments below, so 学习中 goes with MyCourseFragment, 已学完
        // with MyCompleteCourseFragment and 收藏 with MyCollectFragment.
        titles.add("学习中");
        titles.add("已学完");
        titles.add("收藏");
        fragments.add(new MyCourseFragment());
        fragments.add(new MyCompleteCourseFragment());
        fragments.add(new MyCollectFragment());
        my_course_vp.setAdapter(new CyclicTitlePagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Comes after setAdapter because the tabs are created from the adapter's page titles.
        my_course_tab.setupWithViewPager(my_course_vp);
    }
}
