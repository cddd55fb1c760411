/*
 * Lists one group of orders and opens the detail of a tapped order. newInstance packs all the
 * groups and the wanted index into the arguments as a Serializable. onCreate reads them back, and
 * onCreateView shows groups.get(index) through an OrderListAdapter, with an empty-state view. A
 * tap posts that order as a sticky EventBus event and starts MyOrderDetailActivity.
 */
package com.quaberio.kjjl.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.OrderListAdapter;
import com.quaberio.kjjl.bean.resp.MyOrderData;
import com.quaberio.kjjl.view.activity.MyOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One tab of MyOrderActivity: the orders of one group (all, unpaid or paid), picked by index from
 * the groups handed over in the arguments. Tapping an order opens MyOrderDetailActivity, which
 * reads the order from a sticky event.
 */
public class MyOrderFragment extends Fragment {
    /**
     * Stays an empty list when no arguments are set.
     */
    private List<List<MyOrderData.DataBean>> groups = new ArrayList<>();
    /**
     * The group this tab shows; 0 when no arguments are set.
     */
    private int index;

    public static MyOrderFragment newInstance(List<List<MyOrderData.DataBean>> groups, int index) {
        Bundle bundle = new Bundle();
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        bundle.putSerializable("groups", (ArrayList<List<MyOrderData.DataBean>>) groups);
        bundle.putInt("index", index);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read back as a List through an unchecked cast, which relies on newInstance having
            // stored this type.
            groups = (List<List<MyOrderData.DataBean>>) bundle.getSerializable("groups");
            index = bundle.getInt("index");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_order, container, false);
        ListView my_order_lv = rootView.findViewById(R.id.my_order_lv);
        // The "暂无订单" text shows while the list is empty.
        my_order_lv.setEmptyView(rootView.findViewById(R.id.my_order_empty));
        // The adapter and the click handler both use groups.get(index), so list position p is
        // order p of that group.
        my_order_lv.setAdapter(new OrderListAdapter(getActivity(), groups.get(index)));
        my_order_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sticky, so the detail screen still gets the order even if it registers after
                // this post.
                EventBus.getDefault().postSticky(groups.get(index).get(position));
                startActivity(new Intent(getActivity(), MyOrderDetailActivity.class));
            }
        });
        return rootView;
    }
}
