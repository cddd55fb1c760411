/*
 * Pages a given fragment list and labels the pages by cycling through a title list that may be
 * shorter. With 5 fragments and 2 titles, page 3 gets title 3 % 2 = 1, the second one. An empty
 * title list makes the modulo throw ArithmeticException.
 */
package com.quaberio.kjjl.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CyclicTitlePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;

    public CyclicTitlePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position % titles.size());
    }

    /**
     * Left empty, so the superclass never detaches a fragment that leaves the offscreen range and
     * every page stays in the FragmentManager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
