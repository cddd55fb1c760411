/*
 * Serves a fixed list of fragments to a ViewPager, taking each page's title from the titles array
 * at the same index.
 */
package com.quaberio.kjjl.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ExerciseFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public ExerciseFragmentPagerAdapter(FragmentManager fm,
                                        List<Fragment> fragments,
                                        String[] titles) {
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
        // titles needs at least as many entries as fragments; an index past its end throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}
