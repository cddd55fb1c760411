/*
 * Shows one group of coupon tickets in a list. newInstance packs the list of groups and an index
 * into the arguments bundle, and onCreate unpacks them. initView then hands the group at that
 * index to the adapter, or shows an empty-state message when there is nothing to list.
 */
package com.quaberio.kjjl.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.TicketListAdapter;
import com.quaberio.kjjl.bean.resp.AllMyTicketData;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class MyTicketsFragment extends Fragment {
    @BindView(R.id.my_ticket_lv)
    ListView my_ticket_lv;
    /**
     * Starts empty, so initView shows the empty state when no arguments were supplied.
     */
    private List<List<AllMyTicketData.DataBean>>tickets=new ArrayList<>();
    /**
     * Chooses which group this page lists. For example, with three groups and flag 1, the list
     * shows tickets.get(1).
     */
    private int flag;
    @BindView(2131297183)
    LoadingLayout mLoadingLayout;
    public static MyTicketsFragment newInstance(List<List<AllMyTicketData.DataBean>>titles,int flag) {
        Bundle bundle=new Bundle();
        // Because of this cast, callers must pass an ArrayList, otherwise a ClassCastException is
        // thrown.
        bundle.putSerializable("titles",(ArrayList<List<AllMyTicketData.DataBean>>) titles);
        bundle.putInt("flag",flag);
        MyTicketsFragment fragment=new MyTicketsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tickets, container, false);
         ButterKnife.bind(this,rootView);
         mLoadingLayout.setStatus(LoadingLayout.Loading);
          initView();
        return rootView;
    }

    private void initView() {
        // An empty outer list and an empty selected group both end in the same empty message.
        if (tickets.size()>0){
           if (tickets.get(flag).size()>0){
               mLoadingLayout.setStatus(LoadingLayout.Success);
               my_ticket_lv.setAdapter(new TicketListAdapter(getActivity(),tickets.get(flag)));
           }else {
               mLoadingLayout.setEmptyText("暂无优惠券哦");
               mLoadingLayout.setStatus(LoadingLayout.Empty);
           }

        }else {
            mLoadingLayout.setEmptyText("暂无优惠券哦");
            mLoadingLayout.setStatus(LoadingLayout.Empty);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        if (bundle!=null){
         // onCreate runs before onCreateView in the fragment lifecycle, so initView already sees
         // the unpacked list and index.
         tickets= (List<List<AllMyTicketData.DataBean>>) bundle.getSerializable("titles");
         flag=bundle.getInt("flag");
        }
    }
}
