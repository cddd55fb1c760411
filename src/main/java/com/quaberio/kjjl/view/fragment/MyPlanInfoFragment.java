package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.TextView;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseFragment;
import com.quaberio.kjjl.util.SpUtils;

/**
 * Content of MyPlanMakeActivity: the study plan saved by MyPlanMakeFragment (SP "myPlan"), and
 * "制定计划", which opens that form in the same container.
 */
public class MyPlanInfoFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_plan_info;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        TextView plan_info_tv = view.findViewById(R.id.plan_info_tv);
        // The plan is read each time the view is built, so the view rebuilt after the form pops
        // back shows the new plan.
        String plan = SpUtils.get(activity, "myPlan");
        plan_info_tv.setText(plan.equals("") ? "暂无学习计划" : plan);
        // getId() is this fragment's container, so the form takes exactly its slot. The back stack
        // entry lets popBackStack bring this page back.
        view.findViewById(R.id.plan_info_make).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form replaces this page; submitting it pops back here, which re-reads the plan.
                getParentFragmentManager().beginTransaction()
                        .replace(getId(), new MyPlanMakeFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
    }
}
