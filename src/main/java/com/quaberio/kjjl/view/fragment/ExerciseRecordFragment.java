/*
 * Shows the last exercise records from a sticky EverydayExerciseData event in a list, with a
 * LoadingLayout that shows the loading, empty or error state. The view is inflated and bound, set
 * to loading, then registered, so a sticky event that was already posted is delivered at once.
 * Unregistering in onDestroyView stops updates to views that are gone.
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
import com.quaberio.kjjl.adapter.ExerciseRecordAdapter2;
import com.quaberio.kjjl.bean.resp.EverydayExerciseData;
import com.weavey.loading.lib.LoadingLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExerciseRecordFragment extends Fragment {
    @BindView(R.id.record_loading)
    LoadingLayout record_loading;
    @BindView(R.id.record_lv)
    ListView record_lv;


    /**
     * A result of 1 with at least one item fills the list; a result of 1 with no items shows the
     * empty text; any other result goes to the error branch below.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getLastData(EverydayExerciseData result) {
        if (result.getResult() == 1) {
            if (result.getLastData().size() > 0) {
                record_loading.setStatus(LoadingLayout.Success);
                ExerciseRecordAdapter2 adapter = new ExerciseRecordAdapter2(getActivity(),result.getLastData());
                record_lv.setAdapter(adapter);
            } else {
                record_loading.setEmptyText("暂无题目哦");
                record_loading.setStatus(LoadingLayout.Empty);
            }
        } else {
            // An empty error message is shown as "no questions" with Empty. A non-empty message
            // is shown with Error.
            if (result.getErrorMsg().equals("")) {
                record_loading.setEmptyText("暂无题目哦");
                record_loading.setStatus(LoadingLayout.Empty);
            } else {
                record_loading.setEmptyText(result.getErrorMsg());
                record_loading.setStatus(LoadingLayout.Error);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layout_exercise_record_fragment, container, false);
        ButterKnife.bind(this, root);
        // Set before registering, so a sticky event delivered during registration shows its list.
        record_loading.setStatus(LoadingLayout.Loading);
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Unregistered together with the view, so a later onCreateView can register again and
        // receive the sticky event anew.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
