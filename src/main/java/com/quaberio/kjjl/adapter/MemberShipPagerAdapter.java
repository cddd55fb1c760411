/*
 * Pages one MemberShipFragment per entry of the static MemberShipActivity.memberInfoList, passing
 * each fragment its position, with tab labels taken from titles. The page count comes from that
 * list, not from titles, so titles needs at least as many entries.
 */
package com.quaberio.kjjl.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quaberio.kjjl.view.activity.MemberShipActivity;
import com.quaberio.kjjl.view.fragment.MemberShipFragment;

import java.util.List;

public class MemberShipPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles;
    public MemberShipPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return MemberShipActivity.memberInfoList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return new MemberShipFragment(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Left empty, so the superclass never detaches fragments that leave the offscreen range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
