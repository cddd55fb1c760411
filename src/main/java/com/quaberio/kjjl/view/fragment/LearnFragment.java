/*
 * Runs a two-page screen whose pager holds a LearnVideoFragment at page 0 and a LearnLiveFragment
 * at page 1. A pair of radio buttons mirrors the pager. onCreateView binds the views, creates both
 * children, puts them in the pager and links buttons and pages in both directions, then registers
 * with EventBus. A sticky String event can then pick a page by name, even if it was posted before
 * this fragment existed.
 */
package com.quaberio.kjjl.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：学习界面
 */
public class LearnFragment extends Fragment {
    @BindView(R.id.learn_radioGroup)
    RadioGroup mRadioGroup;
    /**
     * This numeric id is reused in every check() call and in the listener's switch, and the same
     * holds for right_rb's id. All uses of each number must stay equal.
     */
    @BindView(2131296963)
    RadioButton left_rb;
    @BindView(2131297012)
    RadioButton right_rb;
    @BindView(R.id.learn_vp)
    ViewPager mLearnvp;

    /**
     * Page order in the pager: index 0 is videoFragment, index 1 is liveFragment. The two radio
     * ids map onto these indexes.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Fragment videoFragment, liveFragment;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_learn, container, false);
        //初始化控件
        ButterKnife.bind(this, view);
        // initView must come first. initData adds videoFragment and liveFragment to the list, and
        // both are null until initView creates them.
        initView();
        initData();
        // Registered once the pager and listeners are ready, and only once until onDestroy
        // unregisters, since the view can be created again without a destroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky and delivered on the main thread, so on register the last posted String is handed
     * over at once. Every String posted on the bus reaches this method. The first five literals
     * select page 0, the sixth selects page 1, and any other value changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void setFragmentList(String index) {
        if (index.equals("会计基础") || index.equals("出纳") || index.equals("会计实操") || index.equals("税务") || index.equals("考证")) {
            mRadioGroup.check(2131296963);
            mLearnvp.setCurrentItem(0);
        } else if (index.equals("更多直播")) {
            mRadioGroup.check(2131297012);
            mLearnvp.setCurrentItem(1);
        }
    }

    private void initData() {
        // The list field outlives the view. Without clearing it, a recreated view would append two
        // more entries after the old two, giving the adapter four pages.
        fragments.clear();
        fragments.add(videoFragment);
        fragments.add(liveFragment);
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        mLearnvp.setAdapter(adapter);
        // Start page and button are set before any listener is attached, so these calls don't
        // bounce through the listeners.
        mLearnvp.setCurrentItem(0);
        mRadioGroup.check(2131296963);

        //设置RadioGroup监听
        mRadioGroup.setOnCheckedChangeListener(new CheckedChangeListener());
        //设置ViewPager监听
        mLearnvp.addOnPageChangeListener(new PageChangeListener());
    }


    private void initView() {
        // New child instances are created on each view creation, and initData hands these to a new
        // adapter.
        videoFragment = new LearnVideoFragment();
        liveFragment = new LearnLiveFragment();
    }


    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Only positions 0 and 1 exist. Any other value falls through the switch and leaves
            // the buttons as they are.
            switch (position) {
                case 0:
                    mRadioGroup.check(2131296963);
                    break;
                case 1:
                    mRadioGroup.check(2131297012);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    private class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case 2131296963:
                    // Passing false jumps to the page without the slide animation. The resulting
                    // onPageSelected re-checks the same button, which does nothing.
                    mLearnvp.setCurrentItem(0, false);
                    break;
                case 2131297012:
                    mLearnvp.setCurrentItem(1, false);
                    break;
            }
        }

    }


}
