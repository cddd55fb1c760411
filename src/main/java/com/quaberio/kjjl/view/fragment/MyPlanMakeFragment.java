/*
 * Takes choices from three MyRadioGroup groups and a free-text goal, and turns them into one
 * stored plan. setPlan_submit runs on a tap of the submit view. It first requires a checked button
 * in each group, then builds the text line by line from each group's checked label and the goal.
 * It saves that text through SpUtils and pops the parent fragment back stack. checkedText finds
 * the checked button through its group.
 */
package com.quaberio.kjjl.view.fragment;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseFragment;
import com.quaberio.kjjl.util.SpUtils;
import com.quaberio.kjjl.widget.MyRadioGroup;

/**
 * Study-plan form: job, trade and interest choices plus a free-text goal. Submitting saves the
 * plan as text under SP "myPlan" (shown by MyPlanInfoFragment) and goes back to that page.
 * The fields are set by MyPlanMakeFragment_ViewBinding.
 */
public class MyPlanMakeFragment extends BaseFragment {
    @BindView(R.id.job_rg)
    MyRadioGroup job_rg;
    @BindView(R.id.job_rb1)
    RadioButton job_rb1;
    @BindView(R.id.job_rb2)
    RadioButton job_rb2;
    @BindView(R.id.job_rb3)
    RadioButton job_rb3;
    @BindView(R.id.job_rb4)
    RadioButton job_rb4;
    @BindView(R.id.trade_rg)
    MyRadioGroup trade_rg;
    @BindView(R.id.trade_rb1)
    RadioButton trade_rb1;
    @BindView(R.id.trade_rb2)
    RadioButton trade_rb2;
    @BindView(R.id.trade_rb3)
    RadioButton trade_rb3;
    @BindView(R.id.trade_rb4)
    RadioButton trade_rb4;
    @BindView(R.id.trade_rb5)
    RadioButton trade_rb5;
    @BindView(R.id.trade_rb6)
    RadioButton trade_rb6;
    @BindView(R.id.trade_rb7)
    RadioButton trade_rb7;
    @BindView(R.id.trade_rb8)
    RadioButton trade_rb8;
    @BindView(R.id.trade_rb9)
    RadioButton trade_rb9;
    @BindView(R.id.trade_rb10)
    RadioButton trade_rb10;
    @BindView(R.id.trade_rb11)
    RadioButton trade_rb11;
    @BindView(R.id.trade_rb12)
    RadioButton trade_rb12;
    @BindView(R.id.interest_rg)
    MyRadioGroup interest_rg;
    @BindView(R.id.interest_rb1)
    RadioButton interesr_rb1;
    @BindView(R.id.interest_rb2)
    RadioButton interesr_rb2;
    @BindView(R.id.interest_rb3)
    RadioButton interesr_rb3;
    @BindView(R.id.interest_rb4)
    RadioButton interesr_rb4;
    @BindView(R.id.interest_rb5)
    RadioButton interesr_rb5;
    @BindView(R.id.interest_rb6)
    RadioButton interesr_rb6;
    @BindView(R.id.interest_rb7)
    RadioButton interesr_rb7;
    @BindView(R.id.make_et)
    EditText make_et;
    @BindView(R.id.plan_submit)
    TextView plan_submit;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_plan_make;
    }

    /**
     * Bound to clicks on the submit view by the view binding.
     */
    @OnClick(R.id.plan_submit)
    public void setPlan_submit() {
        // -1 is taken as "no choice made"; a single empty group stops the submit with a toast, and
        // nothing is saved.
        if (job_rg.getCheckedRadioButtonId() == -1 || trade_rg.getCheckedRadioButtonId() == -1
                || interest_rg.getCheckedRadioButtonId() == -1) {
            Toast.makeText(activity, "请选择职业、行业和兴趣", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: job A, trade B, interest C and goal D give four lines, 职业：A, 行业：B, 兴趣：C and
        // 目标：D. The goal is not checked, so its line may be empty.
        String plan = "职业：" + checkedText(job_rg)
                + "\n行业：" + checkedText(trade_rg)
                + "\n兴趣：" + checkedText(interest_rg)
                + "\n目标：" + make_et.getText().toString();
        SpUtils.putString(activity, "myPlan", plan);
        Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
        // Returns to the MyPlanInfoFragment that added this form with addToBackStack.
        getParentFragmentManager().popBackStack();
    }

    /**
     * Called only after the -1 checks pass, so the id names a button inside the group and
     * findViewById finds it.
     */
    private String checkedText(MyRadioGroup group) {
        RadioButton checked = group.findViewById(group.getCheckedRadioButtonId());
        return checked.getText().toString();
    }
}
