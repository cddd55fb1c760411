/*
 * Loads the user's orders once in initData. It then splits them by orderStatus into three lists:
 * all orders, status 0 and status 1. Each list goes to a MyOrderFragment, one per tab, in a
 * ViewPager. The tab titles are added before the request goes out, and onSuccess builds tabs and
 * fragments by index from them. As a result, tabTitles, groups and fragments share the same order:
 * index 0 is all, 1 is unpaid, 2 is paid.
 */
package com.quaberio.kjjl.view.activity;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.CyclicTitlePagerAdapter;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.bean.param.GetMyOrderHttpParam;
import com.quaberio.kjjl.bean.resp.MyOrderData;
import com.quaberio.kjjl.view.fragment.MyOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单页
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.my_order_back)
    ImageView my_order_back;
    @BindView(R.id.my_order_tab_layout)
    TabLayout my_order_tab_layout;
    @BindView(R.id.my_order_vp)
    ViewPager my_order_vp;

    /**
     * Index i here names tab i and matches groups[i] and fragments[i].
     */
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the three order lists in tab order; each fragment receives the whole list plus its
     * index.
     */
    private List<List<MyOrderData.DataBean>> groups = new ArrayList<>();
    private List<MyOrderData.DataBean> unpaidOrders = new ArrayList<>();
    private List<MyOrderData.DataBean> paidOrders = new ArrayList<>();

    @OnClick({R.id.my_order_back})
    public void setBack() {
        finish();
    }


    @Override
    public void initData() {
        super.initData();
        tabTitles.add("全部");
        tabTitles.add("待付款");
        tabTitles.add("已付款");
        // Set before sending; onSuccess compares against it without a null check, so it must exist
        // before any reply arrives.
        orderParam = new GetMyOrderHttpParam();
        httpManager.doPostHttp(orderParam);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    private GetMyOrderHttpParam orderParam;

    @Override
    public void onSuccess(int cmdId, String result) {
        super.onSuccess(cmdId, result);

        if (cmdId == orderParam.getCommand()) {
            MyOrderData myOrderData = JSON.parseObject(result, MyOrderData.class);

            // An empty errorMsg is treated as success; anything else is shown as a toast.
            if (myOrderData.getErrorMsg().equals("")) {
                groups.clear();
                unpaidOrders.clear();
                paidOrders.clear();

                // Orders with a status other than 0 or 1 appear only under the all tab; e.g.
                // statuses [0, 1, 2] give all = 3, unpaid = 1, paid = 1.
                for (int i = 0; i < myOrderData.getData().size(); i++) {
                    if (myOrderData.getData().get(i).getOrderStatus() == 0) {
                        unpaidOrders.add(myOrderData.getData().get(i));
                    } else if (myOrderData.getData().get(i).getOrderStatus() == 1) {
                        paidOrders.add(myOrderData.getData().get(i));
                    }
                }

                // The response list itself becomes the all group, keeping the server's order.
                groups.add(myOrderData.getData());
                groups.add(unpaidOrders);
                groups.add(paidOrders);
                // One fragment per title; newInstance gets every group and index i to select its
                // own list.
                for (int i = 0; i < tabTitles.size(); i++) {

                    MyOrderFragment fragment = new MyOrderFragment();
                    fragment = MyOrderFragment.newInstance(groups, i);
                    fragments.add(fragment);
                }
                // setupWithViewPager below rebuilds the tabs from the adapter's page titles.
                my_order_tab_layout.addTab(my_order_tab_layout.newTab().setText(tabTitles.get(0)));
                my_order_tab_layout.addTab(my_order_tab_layout.newTab().setText(tabTitles.get(1)));
                my_order_tab_layout.addTab(my_order_tab_layout.newTab().setText(tabTitles.get(2)));

                // The adapter pairs fragments and titles by index.
                CyclicTitlePagerAdapter adapter = new CyclicTitlePagerAdapter(getSupportFragmentManager(), fragments, tabTitles);

                my_order_vp.setAdapter(adapter);
                my_order_tab_layout.setupWithViewPager(my_order_vp);
            } else {

                showToast(myOrderData.getErrorMsg());
            }

        }
    }
}
