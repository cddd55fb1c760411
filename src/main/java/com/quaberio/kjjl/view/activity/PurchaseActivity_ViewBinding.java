/*
 * Connects PurchaseActivity's annotated fields to the views in its layout, looked up by id, and
 * sends clicks on the back, buy, open-member and consult views to setPurchaseViewClick. The
 * constructor binds and attaches listeners, and unbind clears the fields and listeners and may run
 * only once.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

public class PurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private PurchaseActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View viewPurchaseBack;

  private View viewPurchaseBuy;

  private View viewPurchaseOpenMember;

  private View viewPurchaseConsult;

  public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the text describes the field in that error.
    view = Utils.findRequiredView(source, R.id.purchase_back, "field 'purchase_back' and method 'setPurchaseViewClick'");
    target.purchase_back = Utils.castView(view, R.id.purchase_back, "field 'purchase_back'", ImageView.class);
    viewPurchaseBack = view;
    // The debouncing listener drops extra clicks that arrive before the last one was handled, so a
    // double tap opens one payment sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPurchaseViewClick(v);
      }
    });
    // Views with no click handler are only looked up and cast to their type.
    target.purchase_cover = Utils.findRequiredViewAsType(source, R.id.purchase_cover, "field 'purchase_cover'", ImageView.class);
    target.purchase_course_name = Utils.findRequiredViewAsType(source, R.id.purchase_course_name, "field 'purchase_course_name'", TextView.class);
    target.purchase_now_price = Utils.findRequiredViewAsType(source, R.id.purchase_now_price, "field 'purchase_now_price'", TextView.class);
    target.purchase_past_price = Utils.findRequiredViewAsType(source, R.id.purchase_past_price, "field 'purchase_past_price'", TextView.class);
    target.purchase_total_price = Utils.findRequiredViewAsType(source, R.id.purchase_total_price, "field 'purchase_total_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.purchase_buy, "field 'purchase_buy' and method 'setPurchaseViewClick'");
    target.purchase_buy = Utils.castView(view, R.id.purchase_buy, "field 'purchase_buy'", TextView.class);
    viewPurchaseBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPurchaseViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.purchase_open_member, "field 'purchase_open_member' and method 'setPurchaseViewClick'");
    target.purchase_open_member = Utils.castView(view, R.id.purchase_open_member, "field 'purchase_open_member'", TextView.class);
    viewPurchaseOpenMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPurchaseViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.purchase_consult, "field 'purchase_consult' and method 'setPurchaseViewClick'");
    target.purchase_consult = Utils.castView(view, R.id.purchase_consult, "field 'purchase_consult'", TextView.class);
    viewPurchaseConsult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPurchaseViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PurchaseActivity target = this.target;
    // A second call throws instead of failing on the already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding onto its views after unbinding.
    target.purchase_back = null;
    target.purchase_cover = null;
    target.purchase_course_name = null;
    target.purchase_now_price = null;
    target.purchase_past_price = null;
    target.purchase_total_price = null;
    target.purchase_buy = null;
    target.purchase_open_member = null;
    target.purchase_consult = null;

    // Removing each listener drops its reference to target.
    viewPurchaseBack.setOnClickListener(null);
    viewPurchaseBack = null;
    viewPurchaseBuy.setOnClickListener(null);
    viewPurchaseBuy = null;
    viewPurchaseOpenMember.setOnClickListener(null);
    viewPurchaseOpenMember = null;
    viewPurchaseConsult.setOnClickListener(null);
    viewPurchaseConsult = null;
  }
}
