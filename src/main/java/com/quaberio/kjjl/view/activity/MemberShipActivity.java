package com.quaberio.kjjl.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.MemberShipPagerAdapter;
import com.quaberio.kjjl.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员权益: one tab per member level, each showing the level's benefit image. The levels come
 * from the sticky list OpenMemberActivity posts before starting this screen.
 */
public class MemberShipActivity extends BaseActivity {
    /**
     * One map per member level: "level" = level name (tab title), "info" = benefit image URL.
     * Read by MemberShipPagerAdapter and MemberShipFragment.
     */
    public static List<Map<String, String>> memberInfoList = new ArrayList<>();

    private TabLayout member_ship_tab;
    private ViewPager member_ship_vp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_member_ship;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ImageView member_ship_back = findViewById(R.id.member_ship_back);
        member_ship_tab = findViewById(R.id.member_ship_tab);
        member_ship_vp = findViewById(R.id.member_ship_vp);
        member_ship_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Registering delivers the sticky level list right away.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getLevelList(List<Map<String, String>> levelList) {
        // The shared static list is replaced by this reference. MemberShipPagerAdapter and
        // MemberShipFragment read it, so it must be set before the adapter is built.
        memberInfoList = levelList;
        List<String> titles = new ArrayList<>();
        // Titles follow list order, so tab i belongs to memberInfoList entry i.
        for (Map<String, String> level : memberInfoList) {
            // A level map without a "level" key gives a null tab title.
            titles.add(level.get("level"));
        }
        member_ship_vp.setAdapter(new MemberShipPagerAdapter(getSupportFragmentManager(), titles));
        member_ship_tab.setupWithViewPager(member_ship_vp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initEvent, so EventBus does not keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
