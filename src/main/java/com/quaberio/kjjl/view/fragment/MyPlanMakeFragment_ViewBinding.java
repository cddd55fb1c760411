/*
 * Connects a MyPlanMakeFragment to its inflated layout. The constructor finds the three radio
 * groups, their radio buttons, the edit text and the submit text view by resource id and stores
 * each one in the fragment's fields. It then routes taps on the submit view to the fragment's
 * setPlan_submit method. unbind reverses this by clearing every field it set and detaching the
 * click listener, and it can succeed only once per binder.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.widget.MyRadioGroup;

public class MyPlanMakeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. A null value marks the binding as already cleared, which is how unbind
   * detects a second call.
   */
  private MyPlanMakeFragment target;

  /**
   * Kept apart from the fragment's plan_submit field so unbind can still remove the click listener
   * after the fragment fields are nulled.
   */
  private View viewPlanSubmit;

  public MyPlanMakeFragment_ViewBinding(final MyPlanMakeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view is not of the given class. The quoted description only appears in that exception
    // message.
    target.job_rg = Utils.findRequiredViewAsType(source, R.id.job_rg, "field 'job_rg'", MyRadioGroup.class);
    target.job_rb1 = Utils.findRequiredViewAsType(source, R.id.job_rb1, "field 'job_rb1'", RadioButton.class);
    target.job_rb2 = Utils.findRequiredViewAsType(source, R.id.job_rb2, "field 'job_rb2'", RadioButton.class);
    target.job_rb3 = Utils.findRequiredViewAsType(source, R.id.job_rb3, "field 'job_rb3'", RadioButton.class);
    target.job_rb4 = Utils.findRequiredViewAsType(source, R.id.job_rb4, "field 'job_rb4'", RadioButton.class);
    target.trade_rg = Utils.findRequiredViewAsType(source, R.id.trade_rg, "field 'trade_rg'", MyRadioGroup.class);
    target.trade_rb1 = Utils.findRequiredViewAsType(source, R.id.trade_rb1, "field 'trade_rb1'", RadioButton.class);
    target.trade_rb2 = Utils.findRequiredViewAsType(source, R.id.trade_rb2, "field 'trade_rb2'", RadioButton.class);
    target.trade_rb3 = Utils.findRequiredViewAsType(source, R.id.trade_rb3, "field 'trade_rb3'", RadioButton.class);
    target.trade_rb4 = Utils.findRequiredViewAsType(source, R.id.trade_rb4, "field 'trade_rb4'", RadioButton.class);
    target.trade_rb5 = Utils.findRequiredViewAsType(source, R.id.trade_rb5, "field 'trade_rb5'", RadioButton.class);
    target.trade_rb6 = Utils.findRequiredViewAsType(source, R.id.trade_rb6, "field 'trade_rb6'", RadioButton.class);
    target.trade_rb7 = Utils.findRequiredViewAsType(source, R.id.trade_rb7, "field 'trade_rb7'", RadioButton.class);
    target.trade_rb8 = Utils.findRequiredViewAsType(source, R.id.trade_rb8, "field 'trade_rb8'", RadioButton.class);
    target.trade_rb9 = Utils.findRequiredViewAsType(source, R.id.trade_rb9, "field 'trade_rb9'", RadioButton.class);
    target.trade_rb10 = Utils.findRequiredViewAsType(source, R.id.trade_rb10, "field 'trade_rb10'", RadioButton.class);
    target.trade_rb11 = Utils.findRequiredViewAsType(source, R.id.trade_rb11, "field 'trade_rb11'", RadioButton.class);
    target.trade_rb12 = Utils.findRequiredViewAsType(source, R.id.trade_rb12, "field 'trade_rb12'", RadioButton.class);
    // The fields spelled interesr_rb are filled from the interest_rb ids, so a rename on either
    // side must keep each pair matched.
    target.interest_rg = Utils.findRequiredViewAsType(source, R.id.interest_rg, "field 'interest_rg'", MyRadioGroup.class);
    target.interesr_rb1 = Utils.findRequiredViewAsType(source, R.id.interest_rb1, "field 'interesr_rb1'", RadioButton.class);
    target.interesr_rb2 = Utils.findRequiredViewAsType(source, R.id.interest_rb2, "field 'interesr_rb2'", RadioButton.class);
    target.interesr_rb3 = Utils.findRequiredViewAsType(source, R.id.interest_rb3, "field 'interesr_rb3'", RadioButton.class);
    target.interesr_rb4 = Utils.findRequiredViewAsType(source, R.id.interest_rb4, "field 'interesr_rb4'", RadioButton.class);
    target.interesr_rb5 = Utils.findRequiredViewAsType(source, R.id.interest_rb5, "field 'interesr_rb5'", RadioButton.class);
    target.interesr_rb6 = Utils.findRequiredViewAsType(source, R.id.interest_rb6, "field 'interesr_rb6'", RadioButton.class);
    target.interesr_rb7 = Utils.findRequiredViewAsType(source, R.id.interest_rb7, "field 'interesr_rb7'", RadioButton.class);
    target.make_et = Utils.findRequiredViewAsType(source, R.id.make_et, "field 'make_et'", EditText.class);
    // The submit view is fetched untyped first because the same view serves both the field and the
    // click binding. castView then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.plan_submit, "field 'plan_submit' and method 'setPlan_submit'");
    target.plan_submit = Utils.castView(view, R.id.plan_submit, "field 'plan_submit'", TextView.class);
    viewPlanSubmit = view;
    // DebouncingOnClickListener ignores further taps until it re-enables itself on the main
    // thread, so a quick double tap reaches setPlan_submit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPlan_submit();
      }
    });
  }

  @Override
  public void unbind() {
    MyPlanMakeFragment target = this.target;
    // A second unbind call fails here instead of running the clearing steps twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields lets the fragment release the references to its old view hierarchy.
    target.job_rg = null;
    target.job_rb1 = null;
    target.job_rb2 = null;
    target.job_rb3 = null;
    target.job_rb4 = null;
    target.trade_rg = null;
    target.trade_rb1 = null;
    target.trade_rb2 = null;
    target.trade_rb3 = null;
    target.trade_rb4 = null;
    target.trade_rb5 = null;
    target.trade_rb6 = null;
    target.trade_rb7 = null;
    target.trade_rb8 = null;
    target.trade_rb9 = null;
    target.trade_rb10 = null;
    target.trade_rb11 = null;
    target.trade_rb12 = null;
    target.interest_rg = null;
    target.interesr_rb1 = null;
    target.interesr_rb2 = null;
    target.interesr_rb3 = null;
    target.interesr_rb4 = null;
    target.interesr_rb5 = null;
    target.interesr_rb6 = null;
    target.interesr_rb7 = null;
    target.make_et = null;
    target.plan_submit = null;

    // The anonymous click handler captured target, so removing it cuts the last link from the view
    // back to the fragment.
    viewPlanSubmit.setOnClickListener(null);
    viewPlanSubmit = null;
  }
}
