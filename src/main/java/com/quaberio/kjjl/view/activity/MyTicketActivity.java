/*
 * Loads the user's coupons with a single request and splits them into one tab per state. initData
 * sets the three tab titles and posts a GetMyCouponHttpParam request. onSuccess reacts only to
 * that request's command: it parses the JSON, sorts the coupons into one list per tab, builds one
 * MyTicketsFragment per tab over the shared groups, and attaches the adapter and tabs only at the
 * end. If the result is not 1, the server's error message is shown and the pager stays empty.
 */
package com.quaberio.kjjl.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.CyclicTitlePagerAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.param.GetMyCouponHttpParam;
import com.quaberio.kjjl.bean.resp.AllMyTicketData;
import com.quaberio.kjjl.view.fragment.MyTicketsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡券: the user's coupons (command 63, type 3 = all) split by state into the tabs
 * 未使用 (0), 已使用 (1) and 已过期 (2), one MyTicketsFragment per tab.
 */
public class MyTicketActivity extends BaseActivity {

    private TabLayout my_ticket_tab;
    private ViewPager my_ticket_vp;

    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * One list per tab, indexed by coupon state; filled only in onSuccess.
     */
    private List<List<AllMyTicketData.DataBean>> groups = new ArrayList<>();
    /**
     * Kept so onSuccess can match a response to this request by its command.
     */
    private GetMyCouponHttpParam ticketParam;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_ticket;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ImageView my_ticket_back = findViewById(R.id.my_ticket_back);
        my_ticket_tab = findViewById(R.id.my_ticket_tab);
        my_ticket_vp = findViewById(R.id.my_ticket_vp);
        my_ticket_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The order of the titles fixes which state each tab shows, indices 0, 1 and 2.
        tabTitles.add("未使用");
        tabTitles.add("已使用");
        tabTitles.add("已过期");
        ticketParam = new GetMyCouponHttpParam();
        ticketParam.type = 3;
        // Only page 1 is requested; onSuccess shows whatever that one response contains.
        ticketParam.page = 1;
        httpManager.doPostHttp(ticketParam);
    }

    @Override
    public void onSuccess(int command, String result) {
        super.onSuccess(command, result);
        // Responses to other commands skip this block.
        if (command == ticketParam.getCommand()) {
            AllMyTicketData ticketData = JSON.parseObject(result, AllMyTicketData.class);
            if (ticketData.getResult() == 1) {
                // The empty groups are created first, so a state with no coupons still gets its
                // tab and an empty list.
                for (int i = 0; i < tabTitles.size(); i++) {
                    groups.add(new ArrayList<AllMyTicketData.DataBean>());
                }
                // The tab index is the coupon state; other states are not shown.
                for (AllMyTicketData.DataBean ticket : ticketData.getData()) {
                    // Example: a coupon with state 1 goes into groups.get(1), the 已使用 tab; a state
                    // of 3 or -1 fails this range check and is skipped.
                    if (ticket.getState() >= 0 && ticket.getState() < groups.size()) {
                        groups.get(ticket.getState()).add(ticket);
                    }
                }
                for (int i = 0; i < tabTitles.size(); i++) {
                    // Each fragment receives all the groups plus its own index, and takes its
                    // tab's list from them.
                    fragments.add(MyTicketsFragment.newInstance(groups, i));
                }
                my_ticket_vp.setAdapter(new CyclicTitlePagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
                my_ticket_tab.setupWithViewPager(my_ticket_vp);
            } else {
                showToast(ticketData.getErrorMsg());
            }
        }
    }
}
