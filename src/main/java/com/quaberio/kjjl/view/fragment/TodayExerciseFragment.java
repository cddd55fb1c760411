/*
 * Shows today's exercises, which arrive as a sticky EverydayExerciseData event rather than being
 * fetched here. onCreateView inflates and binds the layout, shows Loading, then registers with
 * EventBus. getData chooses the list, empty or error state from the event, and onDestroy
 * unregisters.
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
import com.quaberio.kjjl.adapter.EverydayExerciseAdapter;
import com.quaberio.kjjl.bean.resp.EverydayExerciseData;
import com.weavey.loading.lib.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 今日练习
 *
 */
public class TodayExerciseFragment extends Fragment {

    /**
     * 今日练习加载框
     */
    @BindView(R.id.exerciseloading)
    LoadingLayout mLoadinglayout;

    /**
     * 今日练习ListView
     */
    @BindView(R.id.today_lv)
    ListView today_lv;

    /**
     * Sticky with MAIN mode: an event posted before registration is still delivered on register,
     * and the views are updated on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getData(EverydayExerciseData dataList) {
        // A result of 1 means success: with rows it shows the list, with no rows it shows the
        // Empty state.
        if (dataList.getResult() == 1) {//成功
            if (dataList.getData().size() > 0) {
                //设置今日练习ListView
                mLoadinglayout.setStatus(LoadingLayout.Success);
                EverydayExerciseAdapter everydayExerciseAdapter = new EverydayExerciseAdapter(getActivity(), dataList.getData());
                today_lv.setAdapter(everydayExerciseAdapter);
            } else {
                mLoadinglayout.setEmptyText("暂无题目哦");
                mLoadinglayout.setStatus(LoadingLayout.Empty);
            }

        } else {
            // For a non-success result, a blank errorMsg is shown as Empty with the default text,
            // not as an error.
            if (dataList.getErrorMsg().equals("")) {
                mLoadinglayout.setEmptyText("暂无题目哦");
                mLoadinglayout.setStatus(LoadingLayout.Empty);
            } else {
                // The server's message is used as the displayed text before the status switches to
                // Error.
                mLoadinglayout.setEmptyText(dataList.getErrorMsg());
                mLoadinglayout.setStatus(LoadingLayout.Error);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.today_exercise_fragment, container, false);
        // Views must be bound and loading set before register, because a pending sticky event is
        // delivered during register and getData uses them.
        ButterKnife.bind(this, view);
        mLoadinglayout.setStatus(LoadingLayout.Loading);
        // Unregistering first matters because EventBus throws if a subscriber registers twice,
        // which can happen when the view is recreated while the fragment object lives on.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreateView, so no event reaches this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
