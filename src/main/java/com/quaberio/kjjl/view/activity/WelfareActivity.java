/*
 * Shows two tabs, obtained welfare and code activation, in a ViewPager linked to a TabLayout. When
 * the activation-success string arrives on EventBus, it switches back to the first tab.
 */
package com.quaberio.kjjl.view.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.CyclicTitlePagerAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.view.fragment.ActCodeFragment;
import com.quaberio.kjjl.view.fragment.MyWelfareFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WelfareActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.welfare_tab)
    TabLayout welfare_tab;
    @BindView(R.id.welfare_vp)
    ViewPager welfare_vp;

    /**
     * fragments and titles are parallel lists: index 0 holds MyWelfareFragment and index 1 holds
     * ActCodeFragment, in the order CyclicTitlePagerAdapter receives them.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit;
    }

    @Override
    protected void initView(Bundle saveInstanceState) {
        super.initView(saveInstanceState);
        titles.add("已获取福利");
        titles.add("激活福利");
        MyWelfareFragment welfareFragment = new MyWelfareFragment();
        ActCodeFragment actCodeFragment = new ActCodeFragment();
        fragments.add(welfareFragment);
        fragments.add(actCodeFragment);
        CyclicTitlePagerAdapter cyclicTitlePagerAdapter = new CyclicTitlePagerAdapter(getSupportFragmentManager(),
                fragments, titles);
        welfare_vp.setAdapter(cyclicTitlePagerAdapter);
        welfare_tab.setupWithViewPager(welfare_vp);

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getActEvent(String str) {
        // Every String event posted on the default bus arrives here, and only the exact
        // activation-success text moves the pager to tab 0, the obtained-welfare list.
        if (str.equals("激活成功")) {
            welfare_vp.setCurrentItem(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.back)
    public void setBack() {
        finish();
    }
}
