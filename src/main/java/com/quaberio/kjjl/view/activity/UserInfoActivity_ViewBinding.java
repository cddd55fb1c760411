/*
 * Fills UserInfoActivity's view fields from a source view and sends taps on five of them to
 * setViewClick. Each lookup is a required one, so the view tree must hold every listed id. unbind
 * reverses this once: it clears the activity's fields and the listeners set here.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.widget.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind call then throws.
   */
  private UserInfoActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can remove the listener set on it.
   */
  private View view2131298060;

  private View view2131298062;

  private View view2131298063;

  private View view2131298064;

  private View view2131298065;

  /**
   * Runs each lookup with a description naming the field and method, used in the error when an id
   * is missing or has the wrong type.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_info_back, "field 'user_info_back' and method 'setViewClick'");
    target.user_info_back = Utils.castView(view, R.id.user_info_back, "field 'user_info_back'", ImageView.class);
    view2131298060 = view;
    // Forwards to setViewClick; the debouncing listener drops taps that come too close to an
    // earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    // These views are only assigned and get no click handling.
    target.user_info_icon = Utils.findRequiredViewAsType(source, R.id.user_info_icon, "field 'user_info_icon'", CircleImageView.class);
    target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
    target.user_info_name = Utils.findRequiredViewAsType(source, R.id.user_info_name, "field 'user_info_name'", TextView.class);
    target.user_info_id = Utils.findRequiredViewAsType(source, R.id.user_info_id, "field 'user_info_id'", TextView.class);
    target.user_info_level = Utils.findRequiredViewAsType(source, R.id.user_info_level, "field 'user_info_level'", TextView.class);
    target.user_info_phone = Utils.findRequiredViewAsType(source, R.id.user_info_phone, "field 'user_info_phone'", TextView.class);
    // The same pattern of lookup, cast, keep and forward repeats for the remaining clickable
    // views.
    view = Utils.findRequiredView(source, R.id.user_info_change_icon, "field 'user_info_change_icon' and method 'setViewClick'");
    target.user_info_change_icon = Utils.castView(view, R.id.user_info_change_icon, "field 'user_info_change_icon'", LinearLayout.class);
    view2131298062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_change_name, "field 'user_info_change_name' and method 'setViewClick'");
    target.user_info_change_name = Utils.castView(view, R.id.user_info_change_name, "field 'user_info_change_name'", LinearLayout.class);
    view2131298063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_change_phone, "field 'user_info_change_phone' and method 'setViewClick'");
    target.user_info_change_phone = Utils.castView(view, R.id.user_info_change_phone, "field 'user_info_change_phone'", LinearLayout.class);
    view2131298064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_change_pwd, "field 'user_info_change_pwd' and method 'setViewClick'");
    target.user_info_change_pwd = Utils.castView(view, R.id.user_info_change_pwd, "field 'user_info_change_pwd'", LinearLayout.class);
    view2131298065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a failure further down still leaves this binding marked as unbound.
    this.target = null;

    target.user_info_back = null;
    target.user_info_icon = null;
    target.nick_name = null;
    target.user_info_name = null;
    target.user_info_id = null;
    target.user_info_level = null;
    target.user_info_phone = null;
    target.user_info_change_icon = null;
    target.user_info_change_name = null;
    target.user_info_change_phone = null;
    target.user_info_change_pwd = null;

    // Detaching the listeners drops their reference to the activity held through target.
    view2131298060.setOnClickListener(null);
    view2131298060 = null;
    view2131298062.setOnClickListener(null);
    view2131298062 = null;
    view2131298063.setOnClickListener(null);
    view2131298063 = null;
    view2131298064.setOnClickListener(null);
    view2131298064 = null;
    view2131298065.setOnClickListener(null);
    view2131298065 = null;
  }
}
