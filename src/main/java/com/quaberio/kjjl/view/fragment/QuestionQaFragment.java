/*
 * Hosts a tabbed ViewPager of question lists and a button that opens AddQuestionActivity. initData
 * adds three tabs, and initListener sets the pager adapter, links the tab layout to the pager and
 * labels tabs 0 to 2.
 */
package com.quaberio.kjjl.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.QuestionPagerAdapter;
import com.quaberio.kjjl.base.BaseFragment;
import com.quaberio.kjjl.view.activity.AddQuestionActivity;

/**
 * 问答
 */
public class QuestionQaFragment extends BaseFragment {

    @BindView(R.id.add_question_btn)
    ImageButton add_question_btn;

    @BindView(R.id.qa_banner)
    ImageView qa_banner;

    @BindView(R.id.qa_tab)
    TabLayout qa_tab;
    @BindView(R.id.qa_vp)
    ViewPager qa_vp;

    @Override
    protected int getLayoutId() {
        return R.layout.qa_fragment;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
    }

    @Override
    protected void initData() {
        qa_tab.addTab(qa_tab.newTab());
        qa_tab.addTab(qa_tab.newTab());
        qa_tab.addTab(qa_tab.newTab());
    }

    @Override
    protected void initListener() {
        qa_vp.setAdapter(new QuestionPagerAdapter(getChildFragmentManager()));
        // setupWithViewPager rebuilds the tabs from the adapter's pages, so the labels must be set
        // after this call; getTabAt(2) needs the adapter to supply at least three pages.
        qa_tab.setupWithViewPager(qa_vp);
        qa_tab.getTabAt(0).setText("所有问答");
        qa_tab.getTabAt(1).setText("我的提问");
        qa_tab.getTabAt(2).setText("我的关注");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick(R.id.add_question_btn)
    public void setAdd_question_btn() {
        // activity is inherited from BaseFragment, as it is not declared here.
        startActivity(new Intent(activity, AddQuestionActivity.class));
    }



}
