/*
 * Supplies a ViewPager with one AnalysisFragment per entry in the static
 * AnalysisActivity.exerciseItems list, and passes the page index to each fragment. Because
 * destroyItem never calls the superclass, pages that scroll out of view stay attached to the
 * FragmentManager.
 */
package com.quaberio.kjjl.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quaberio.kjjl.view.activity.AnalysisActivity;
import com.quaberio.kjjl.view.fragment.AnalysisFragment;

public class AnalysisPagerAdapter extends FragmentPagerAdapter {

    public AnalysisPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return AnalysisActivity.exerciseItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        return new AnalysisFragment(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 页面不销毁，保留已创建的 Fragment
    }
}
