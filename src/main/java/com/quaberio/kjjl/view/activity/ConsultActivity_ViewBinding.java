/*
 * Binds ConsultActivity's views with Butter Knife. The constructor finds each required view in
 * source, stores it in the target's fields, and routes clicks on back, submit, phone and service
 * to setViewClick. unbind nulls those fields and removes the listeners, and it may be called only
 * once.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaberio.kjjl.R;

public class ConsultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ConsultActivity target;

  /**
   * The clickable views are kept separately from the target's fields so unbind can still detach
   * their listeners after those fields are nulled.
   */
  private View viewConsultBack;

  private View viewSubmit;

  private View viewPhone;

  private View viewService;

  public ConsultActivity_ViewBinding(final ConsultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.consult_back, "field 'consult_back' and method 'setViewClick'");
    target.consult_back = Utils.castView(view, R.id.consult_back, "field 'consult_back'", ImageView.class);
    viewConsultBack = view;
    // The debouncing listener drops a second click that arrives before the first has been
    // dispatched, so a double tap does not run setViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    // Views that take no clicks are found and cast in one step.
    target.feedback_et = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'feedback_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'setViewClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.consult_vp = Utils.findRequiredViewAsType(source, R.id.consult_vp, "field 'consult_vp'", ViewPager.class);
    // Kept as a plain View, so no cast is needed.
    target.contact_line = Utils.findRequiredView(source, R.id.contact_line, "field 'contact_line'");
    target.consult_contact_ll = Utils.findRequiredViewAsType(source, R.id.consult_contact_ll, "field 'consult_contact_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'setViewClick'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", LinearLayout.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service, "field 'service' and method 'setViewClick'");
    target.service = Utils.castView(view, R.id.service, "field 'service'", LinearLayout.class);
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConsultActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so any later call fails fast.
    this.target = null;

    target.consult_back = null;
    target.feedback_et = null;
    target.submit = null;
    target.tab = null;
    target.consult_vp = null;
    target.contact_line = null;
    target.consult_contact_ll = null;
    target.phone = null;
    target.service = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // activity.
    viewConsultBack.setOnClickListener(null);
    viewConsultBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewService.setOnClickListener(null);
    viewService = null;
  }
}
