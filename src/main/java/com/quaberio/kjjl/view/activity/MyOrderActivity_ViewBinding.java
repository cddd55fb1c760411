/*
 * Wires MyOrderActivity's back button, tab layout and view pager to views found in the source
 * view. Clicks on the back button are routed to setBack. Lookups are required, so a missing or
 * mistyped view fails when binding. unbind clears the fields and detaches the listener, and throws
 * if called twice.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaberio.kjjl.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  /**
   * Retained only so unbind can remove its click listener.
   */
  private View backView;

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_order_back, "field 'my_order_back' and method 'setBack'");
    target.my_order_back = Utils.castView(view, R.id.my_order_back, "field 'my_order_back'", ImageView.class);
    backView = view;
    // Debounced so rapid repeat taps are filtered before setBack runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBack();
      }
    });
    target.my_order_tab_layout = Utils.findRequiredViewAsType(source, R.id.my_order_tab_layout, "field 'my_order_tab_layout'", TabLayout.class);
    target.my_order_vp = Utils.findRequiredViewAsType(source, R.id.my_order_vp, "field 'my_order_vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_order_back = null;
    target.my_order_tab_layout = null;
    target.my_order_vp = null;

    // Detaching the listener releases its hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
