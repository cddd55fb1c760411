package com.quaberio.kjjl.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quaberio.kjjl.view.fragment.QuestionAllFragment;

/**
 * The three Q&A tabs ("所有问答", "我的提问", "我的关注"): each page is a
 * {@link QuestionAllFragment} told its tab through the argument "position" (0, 1, 2).
 */
public class QuestionPagerAdapter extends FragmentPagerAdapter {

    private static final int PAGE_COUNT = 3;

    public QuestionPagerAdapter(FragmentManager fm) {
        // Legacy behaviour: off-screen pages are resumed too and get setUserVisibleHint calls.
        super(fm);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is made each time; FragmentPagerAdapter calls getItem only when no
        // fragment exists yet for that position.
        QuestionAllFragment fragment = new QuestionAllFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }
}
