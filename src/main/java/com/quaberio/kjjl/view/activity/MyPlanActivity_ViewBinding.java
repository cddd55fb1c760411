/*
 * Wires MyPlanActivity's back button and start button to views found in the source view. Both
 * clicks are routed into setView, which distinguishes them by id. Lookups are required and fail at
 * bind time if an id is missing or has the wrong type. unbind clears both fields and detaches both
 * listeners, throwing if called a second time.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

public class MyPlanActivity_ViewBinding implements Unbinder {
  private MyPlanActivity target;

  /**
   * Kept so unbind can detach the back listener.
   */
  private View backView;

  /**
   * Kept so unbind can detach the start listener.
   */
  private View planStartView;

  public MyPlanActivity_ViewBinding(final MyPlanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_plan_back, "field 'back' and method 'setView'");
    target.back = Utils.castView(view, R.id.my_plan_back, "field 'back'", ImageView.class);
    backView = view;
    // Debounced listener forwarding the clicked view to setView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setView(v);
      }
    });
    // The view variable is reused for the second button.
    view = Utils.findRequiredView(source, R.id.paln_start, "field 'paln_start' and method 'setView'");
    target.paln_start = Utils.castView(view, R.id.paln_start, "field 'paln_start'", TextView.class);
    planStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setView(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyPlanActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.paln_start = null;

    backView.setOnClickListener(null);
    backView = null;
    // Removing listeners drops their reference to the activity.
    planStartView.setOnClickListener(null);
    planStartView = null;
  }
}
