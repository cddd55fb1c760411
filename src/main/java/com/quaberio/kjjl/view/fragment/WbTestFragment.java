/*
 * Shows the wrong-question book's mock-test entries, filled from sticky EventBus events. A
 * DataEvent of type 2 that has entries is sorted by id into the list. Tapping an entry posts a
 * sticky ChapterEvent and opens TestActivity, or opens LoginActivity when logged out. An
 * ErrorEvent with code 10001 shows the empty state.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.SimulateListAdapter;
import com.quaberio.kjjl.bean.resp.AllWrongbookData;
import com.quaberio.kjjl.event.ChapterEvent;
import com.quaberio.kjjl.event.DataEvent;
import com.quaberio.kjjl.event.ErrorEvent;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.view.activity.LoginActivity;
import com.quaberio.kjjl.view.activity.TestActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WbTestFragment extends Fragment{

    @BindView(2131296796)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.test_lv)
    ListView test_lv;

    /**
     * Set only from a non-empty type-2 event, and read by the item click listener.
     */
    List<AllWrongbookData.SimulateDataBean> simulateList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wb_test,container,false);
        ButterKnife.bind(this,view);
        EventBus.getDefault().register(this);
        mLoadingLayout.setStatus(LoadingLayout.Loading);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getErrorinfo(ErrorEvent errorEvent) {
        int code = errorEvent.getCode();
        // Same rule as WbChapterFragment: other codes leave the status as it is.
        if (code == 10001) {
            if (errorEvent.getMessage().equals("")) {
                mLoadingLayout.setEmptyText("暂无错题哦");
            } else {
                mLoadingLayout.setEmptyText(errorEvent.getMessage());
            }
            mLoadingLayout.setStatus(LoadingLayout.Empty);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getSimulData(DataEvent dataEvent){
        // Set before the type check, so a DataEvent of any type ends the loading state here.
        mLoadingLayout.setStatus(LoadingLayout.Success);
        if(dataEvent.getType()==2){
            // getSimulateList() must be non-null for this size check.
            if(dataEvent.getSimulateList().size()>0) {
                simulateList = dataEvent.getSimulateList();
                // Sorts ascending by id, so ids 7, 3, 5 become 3, 5, 7.
                Collections.sort(simulateList, (first, second) -> first.getId() - second.getId());
                SimulateListAdapter adapter = new SimulateListAdapter(getActivity(), simulateList);
                test_lv.setAdapter(adapter);
            }else {
                mLoadingLayout.setEmptyText("暂无错题");
                mLoadingLayout.setStatus(LoadingLayout.Empty);
            }
            // Set even when the list is empty; with no rows there is nothing to tap.
            test_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if(!LoginUtil.isLoggedIn(getActivity())){
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }else {
                        // Posted sticky for TestActivity; the entry's id fills the first two
                        // arguments and its name the last.
                        EventBus.getDefault().postSticky(new ChapterEvent(simulateList.get(i).getId(), simulateList.get(i).getId(), 0, "错题本", "wrongbook", 3, simulateList.get(i).getName()));
                        startActivity(new Intent(getActivity(), TestActivity.class));
                    }
                }
            });
        }
    }
}
