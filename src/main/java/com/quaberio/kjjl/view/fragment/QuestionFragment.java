/*
 * Hosts the question section as a tab bar above a ViewPager. initData adds a single question page
 * to the fragment list. initListener builds the pager adapter from that list, links the tabs to
 * the pager and labels the first tab, and it tracks the selected page index in currentPage.
 */
package com.quaberio.kjjl.view.fragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.FragmentAdapter;
import com.quaberio.kjjl.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class QuestionFragment extends BaseFragment {

    @BindView(R.id.question_tab)
    TabLayout question_tab;
    @BindView(R.id.question_vp)
    ViewPager question_vp;

    private List<Fragment> fragments = new ArrayList<>();
    private int currentPage;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_question;
    }

    @Override
    protected void initData() {
        // setupWithViewPager later rebuilds the tabs from the adapter's pages, so this tab is
        // replaced at that point.
        question_tab.addTab(question_tab.newTab());
        QuestionQaFragment questionQaFragment = new QuestionQaFragment();
         fragments.add(questionQaFragment);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initListener() {
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        question_vp.setAdapter(fragmentAdapter);
        question_tab.setupWithViewPager(question_vp);
        // The text is set after linking because linking recreates the tabs. getTabAt(0) needs the
        // fragments list to hold at least one page by this point.
        question_tab.getTabAt(0).setText("问答");
        question_vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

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

}
