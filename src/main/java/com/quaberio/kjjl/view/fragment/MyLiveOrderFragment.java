/*
 * Shows the user's booked live sessions in a list inside a LoadingLayout. bindViews starts the
 * only request, through doPostTestHttp, with fixed courseId, teacherId and month values. onSuccess
 * accepts only the reply to that command. When the reply's result field is 1, it copies the
 * entries whose play state is 1 into list and shows them through CancelableSectionAdapter.
 * Otherwise it shows the server's error message in the Error state. No item clicks are handled
 * here.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.adapter.CancelableSectionAdapter;
import com.quaberio.kjjl.base.BaseFragment;
import com.quaberio.kjjl.bean.param.LearnLiveHttpParam;
import com.quaberio.kjjl.bean.resp.SectionLiveData;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class MyLiveOrderFragment extends BaseFragment {


    @BindView(R.id.order_loading_layout)
    LoadingLayout mLoadinglayout;
    @BindView(R.id.my_order_lv)
    ListView my_order_lv;

    private LearnLiveHttpParam param;
    private SectionLiveData sectionLive;
    /**
     * Reused across replies and cleared before each refill, so rows from an earlier reply never
     * carry over.
     */
    private List<SectionLiveData.DataBean> list = new ArrayList<>();

    private void requestData() {
        // loading
        mLoadinglayout.setStatus(LoadingLayout.Loading);
        param = new LearnLiveHttpParam();
        param.courseId=0;
        param.teacherId="";
        param.month=0;
        // Unlike the other list screens, which request data from initData, this one posts from
        // bindViews, right after the views are bound.
        httpHelper.doPostTestHttp(param);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_live_order;
    }

    @Override
    public void onFail(int commandId, String failMsg) {
        // Every failure switches to Error, and no reload listener is attached in this class.
        super.onFail(commandId, failMsg);
        // error
        mLoadinglayout.setStatus(LoadingLayout.Error);
    }
    @Override
    public void onSuccess(int commandId, String response) {
        super.onSuccess(commandId, response);
        // param is assigned before the post, so it is set when any reply arrives.
        if (commandId == param.getCommand()) {
            // content
            mLoadinglayout.setStatus(LoadingLayout.Success);
            sectionLive = JSON.parseObject(response,SectionLiveData.class);
            // A result other than 1 is treated as a server-side error, even though the transport
            // reported success.
            if (sectionLive.getResult() == 1) {
                list.clear();
                // keep only the live sections whose play state is 1
                for(int i = 0;i < sectionLive.getData().size();i++){
                    // Example: entries with play states 0, 1, 1 and 2 leave two rows in list.
                    if (sectionLive.getData().get(i).getPlayState() == 1){
                        list.add(sectionLive.getData().get(i));
                    }
                }
                if (list.size() > 0) {
                    CancelableSectionAdapter sectionCourseAdapter = new CancelableSectionAdapter(getActivity(), list);
                    my_order_lv.setAdapter(sectionCourseAdapter);
                } else {
                    // Shown when no entry has play state 1: "No booked live classes yet".
                    mLoadinglayout.setEmptyText("暂无预约直播课哦");
                    // empty
                    mLoadinglayout.setStatus(LoadingLayout.Empty);
                }
            } else {
                // The server's message is placed in the empty text, and the status then switches
                // to Error.
                mLoadinglayout.setEmptyText(sectionLive.getErrorMsg());
                // error
                mLoadinglayout.setStatus(LoadingLayout.Error);
            }
        }
    }

}
