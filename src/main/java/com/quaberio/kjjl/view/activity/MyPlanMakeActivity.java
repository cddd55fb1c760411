/*
 * Hosts the plan-making screen: during view setup it adds a MyPlanInfoFragment into the content
 * frame, and the back button closes the activity.
 */
package com.quaberio.kjjl.view.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;
import com.quaberio.kjjl.view.fragment.MyPlanInfoFragment;

public class MyPlanMakeActivity extends BaseActivity {
    @BindView(R.id.my_plan_make_back)
    ImageView back;
    @BindView(R.id.my_plan_make_content)
    FrameLayout my_plan_make_content;

    @OnClick({R.id.my_plan_make_back})
    public void setBack() {
        finish();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Runs on every initView call, adding the info fragment each time.
        showInfoFragment();
    }

    // 在内容区域中放入计划信息页
    private void showInfoFragment() {
        MyPlanInfoFragment myPlanInfoFragment = new MyPlanInfoFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The "info" tag lets other code find this fragment through the fragment manager.
        transaction.add(R.id.my_plan_make_content, myPlanInfoFragment, "info");
        // commit schedules the transaction, so the fragment is attached afterwards rather than
        // before this method returns.
        transaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_plan_make;
    }
}
