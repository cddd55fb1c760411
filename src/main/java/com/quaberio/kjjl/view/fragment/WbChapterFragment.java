/*
 * Shows the wrong-question book grouped by chapter, filled from sticky EventBus events. It starts
 * in the loading state. An ErrorEvent with code 10001 switches it to the empty state, and a
 * DataEvent of type 1 builds the expandable list. Tapping a chapter child sends a sticky
 * ChapterEvent and opens TestActivity, or opens LoginActivity when the user is not logged in.
 */
package com.quaberio.kjjl.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.WrongbookExpandAdapter;
import com.quaberio.kjjl.bean.resp.AllWrongbookData;
import com.quaberio.kjjl.event.ChapterEvent;
import com.quaberio.kjjl.event.DataEvent;
import com.quaberio.kjjl.event.ErrorEvent;
import com.quaberio.kjjl.util.LoginUtil;
import com.quaberio.kjjl.view.activity.LoginActivity;
import com.quaberio.kjjl.view.activity.TestActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WbChapterFragment extends Fragment {

    @BindView(2131296795)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.wb_elv)
    ExpandableListView wb_elv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wb_chapter,container,false);
        ButterKnife.bind(this,view);
        // Registration happens per created view and is undone in onDestroyView, so a recreated
        // view registers again and receives the sticky events.
        EventBus.getDefault().register(this);
        // Stays loading until one of the sticky handlers below changes the status.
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
        // Other codes leave the status unchanged; an empty message falls back to a default empty
        // text.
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
    public void getWrongData(DataEvent dataEvent){
        // Only type 1 is handled here; DataEvents of other types are ignored.
        if(dataEvent.getType()==1){
            // Success is set first and is overridden by Empty when the list has no groups.
            mLoadingLayout.setStatus(LoadingLayout.Success);
            final List<AllWrongbookData.DataBean> listSub = dataEvent.getDataList();
            if (listSub.size() > 0) {
                WrongbookExpandAdapter adapter = new WrongbookExpandAdapter(getActivity(), listSub, "wrongbook");
                wb_elv.setAdapter(adapter);
            } else {
                mLoadingLayout.setEmptyText("暂无错题");
                mLoadingLayout.setStatus(LoadingLayout.Empty);
            }
            // The listener is set even when the list is empty, and it reads the listSub captured
            // from this event.
            wb_elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                    if(!LoginUtil.isLoggedIn(getActivity())){
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }else {

                        int sub_id = listSub.get(groupPosition).getChaptersonlist().get(childPosition).getId();
                        // Posted sticky for TestActivity; it carries the tapped child's id and
                        // name along with fixed values for the other arguments.
                        EventBus.getDefault().postSticky(new ChapterEvent(0,sub_id,0,"错题本","wrongbook",2,listSub.get(groupPosition).getChaptersonlist().get(childPosition).getName()));
                        startActivity(new Intent(getActivity(),TestActivity.class));
                        wb_elv.collapseGroup(groupPosition);
                    }
                    // Returning false reports the click as not handled.
                    return false;
                }
            });
        }
    }
}
