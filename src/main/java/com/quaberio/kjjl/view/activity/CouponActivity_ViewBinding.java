/*
 * Binds CouponActivity's views with Butter Knife. The back button calls setCoupon_back through a
 * debouncing click listener. Item clicks on available_lv pass only the position to
 * setAvailable_lv. unbind nulls the target's fields, removes both listeners, and throws if called
 * twice.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.widget.MyListView;
import com.weavey.loading.lib.LoadingLayout;

public class CouponActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind to mark the bindings as cleared.
   */
  private CouponActivity target;

  private View viewCouponBack;

  /**
   * Kept so unbind can remove the item listener after the target field is nulled.
   */
  private View viewAvailableList;

  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // Throws if coupon_back is missing from source, naming the field and method in the error
    // message.
    view = Utils.findRequiredView(source, R.id.coupon_back, "field 'coupon_back' and method 'setCoupon_back'");
    target.coupon_back = Utils.castView(view, R.id.coupon_back, "field 'coupon_back'", ImageView.class);
    viewCouponBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setCoupon_back();
      }
    });
    target.coupon_loading = Utils.findRequiredViewAsType(source, R.id.coupon_loading, "field 'coupon_loading'", LoadingLayout.class);
    target.available_frame = Utils.findRequiredViewAsType(source, R.id.available_frame, "field 'available_frame'", FrameLayout.class);
    target.available_title = Utils.findRequiredViewAsType(source, R.id.available_title, "field 'available_title'", TextView.class);
    target.unavailable_frame = Utils.findRequiredViewAsType(source, R.id.unavailable_frame, "field 'unavailable_frame'", FrameLayout.class);
    target.unavailable_title = Utils.findRequiredViewAsType(source, R.id.unavailable_title, "field 'unavailable_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.available_lv, "field 'available_lv' and method 'setAvailable_lv'");
    target.available_lv = Utils.castView(view, R.id.available_lv, "field 'available_lv'", MyListView.class);
    viewAvailableList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.setAvailable_lv(position);
      }
    });
    // unavailable_lv gets no listener, so its rows do nothing when tapped.
    target.unavailable_lv = Utils.findRequiredViewAsType(source, R.id.unavailable_lv, "field 'unavailable_lv'", MyListView.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupon_back = null;
    target.coupon_loading = null;
    target.available_frame = null;
    target.available_title = null;
    target.unavailable_frame = null;
    target.unavailable_title = null;
    target.available_lv = null;
    target.unavailable_lv = null;

    viewCouponBack.setOnClickListener(null);
    viewCouponBack = null;
    ((AdapterView<?>) viewAvailableList).setOnItemClickListener(null);
    viewAvailableList = null;
  }
}
