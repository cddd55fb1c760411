/*
 * Wires the eight view fields of MyOrderDetailActivity to views found in the source view. Both the
 * back button and the buy button are routed to the same setView method, which switches on the
 * clicked view's id. Every lookup is required, so a missing id or a wrong view type fails at bind
 * time. unbind nulls every field and detaches both listeners, and a second call throws.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  private MyOrderDetailActivity target;

  /**
   * Held so unbind can detach the back button's listener.
   */
  private View backView;

  /**
   * Held so unbind can detach the buy button's listener.
   */
  private View goToBuyView;

  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_order_detail_back, "field 'back' and method 'setView'");
    target.back = Utils.castView(view, R.id.my_order_detail_back, "field 'back'", ImageView.class);
    backView = view;
    // Passing v lets setView pick the action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setView(v);
      }
    });
    // These display fields get no listener; only the two buttons are clickable here.
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.order_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'order_state'", TextView.class);
    target.order_cover = Utils.findRequiredViewAsType(source, R.id.order_cover, "field 'order_cover'", ImageView.class);
    target.order_level = Utils.findRequiredViewAsType(source, R.id.order_level, "field 'order_level'", TextView.class);
    target.order_remark = Utils.findRequiredViewAsType(source, R.id.order_remark, "field 'order_remark'", TextView.class);
    // The view variable is reused for the second clickable view.
    view = Utils.findRequiredView(source, R.id.go_to_buy, "field 'go_to_buy' and method 'setView'");
    target.go_to_buy = Utils.castView(view, R.id.go_to_buy, "field 'go_to_buy'", TextView.class);
    goToBuyView = view;
    // Same debounced routing as the back button, reaching the go_to_buy case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setView(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    // Unbinding twice throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.order_num = null;
    target.order_time = null;
    target.order_state = null;
    target.order_cover = null;
    target.order_level = null;
    target.order_remark = null;
    target.go_to_buy = null;

    // Both listeners are removed so neither keeps a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    goToBuyView.setOnClickListener(null);
    goToBuyView = null;
  }
}
