/*
 * Pages through test questions for a ViewPager, creating a QuestionItemFragment for each index and
 * passing only that index in its arguments. The page count comes from one of two static lists on
 * TestActivity, chosen by listType, so those lists must be filled before the pager asks for its
 * count.
 */
package com.quaberio.kjjl.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.quaberio.kjjl.view.activity.TestActivity;
import com.quaberio.kjjl.view.fragment.QuestionItemFragment;

public class TestPagerAdapter extends FragmentPagerAdapter {

    private int listType;

    public TestPagerAdapter(FragmentManager fm, int listType) {
        super(fm);
        this.listType = listType;
    }

    @Override
    public int getCount() {

        // listType 1 counts questionList; every other value counts recordQuestions.
        if (listType == 1) {
            return TestActivity.questionList.size();
        } else {
            return TestActivity.recordQuestions.size();
        }
    }

    @Override
    public Fragment getItem(int position) {

        // Only the position goes into the Bundle; the fragment gets nothing else from this
        // adapter.
        Bundle b = new Bundle();
        b.putInt("position", position);
        QuestionItemFragment f = new QuestionItemFragment();
        f.setArguments(b);
        return f;
    }

    /**
     * Because the superclass method is not called, FragmentPagerAdapter never detaches these
     * fragments, so every page visited stays in the FragmentManager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept, never destroyed
    }
}
