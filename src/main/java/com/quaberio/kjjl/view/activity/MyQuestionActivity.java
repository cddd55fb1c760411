/*
 * Shows the user's questions in two tabs. initView makes the back image finish the screen, fills
 * the title and fragment lists in matching order, and gives both to a CyclicTitlePagerAdapter that
 * the TabLayout follows.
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
import com.quaberio.kjjl.view.fragment.QuestionNoReplyFragment;
import com.quaberio.kjjl.view.fragment.QuestionReplyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的答疑: the user's questions in two tabs, not yet answered and answered.
 */
public class MyQuestionActivity extends BaseActivity {

    /**
     * Parallel lists: position i holds both the page and the tab title of the same tab.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_question;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ImageView my_question_back = findViewById(R.id.my_question_back);
        TabLayout my_question_tab = findViewById(R.id.my_question_tab);
        ViewPager my_question_vp = findViewById(R.id.my_question_vp);
        my_question_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pairing is by position: 未回复 goes with QuestionNoReplyFragment and 已回复 with
        // QuestionReplyFragment.
        titles.add("未回复");
        titles.add("已回复");
        fragments.add(new QuestionNoReplyFragment());
        fragments.add(new QuestionReplyFragment());
        my_question_vp.setAdapter(new CyclicTitlePagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Must come after setAdapter, because the tabs take their labels from the adapter's page
        // titles.
        my_question_tab.setupWithViewPager(my_question_vp);
    }
}
