/*
 * Supplies a ViewPager with pages from a fixed list of fragments, indexed by position, and keeps
 * them attached because destroyItem does nothing.
 */
package com.quaberio.kjjl.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class FragmentPageAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    /**
     * The caller's list is kept, so getCount reads its current size on each call.
     */
    ArrayList<Fragment> fragments;

    /**
     * 构造方法
     */
    public FragmentPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不调用父类方法，Fragment不会被销毁
    }
}
