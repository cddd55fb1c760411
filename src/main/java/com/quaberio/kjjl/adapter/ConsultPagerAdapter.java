/*
 * Pages one ConsultFragment per title and passes the page position to each fragment; the title
 * list gives both the page count and the tab labels. FragmentPagerAdapter calls getItem only when
 * it holds no fragment for that position yet.
 */
package com.quaberio.kjjl.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quaberio.kjjl.view.fragment.ConsultFragment;

import java.util.List;

public class ConsultPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    public ConsultPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        return new ConsultFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
