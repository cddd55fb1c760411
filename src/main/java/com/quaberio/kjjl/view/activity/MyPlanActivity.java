/*
 * Shows the plan page, closing it on back and opening MyPlanMakeActivity when the start button is
 * pressed; both clicks go through setView, which picks the action by view id.
 */
package com.quaberio.kjjl.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseActivity;

/**
 * 我的计划页
 */
public class MyPlanActivity extends BaseActivity {

    @BindView(R.id.my_plan_back)
    ImageView back;
    @BindView(R.id.paln_start)
    TextView paln_start;

    @OnClick({R.id.my_plan_back, R.id.paln_start})
    public void setView(View view) {
        switch (view.getId()) {
            case R.id.my_plan_back:
                finish();
                break;
            case R.id.paln_start:
                // This page is not finished, so back from the next screen returns here.
                startActivity(new Intent(this, MyPlanMakeActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_plan;
    }
}
