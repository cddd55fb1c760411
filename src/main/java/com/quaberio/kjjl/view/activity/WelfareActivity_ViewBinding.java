/*
 * Finds WelfareActivity's back button, tab layout and pager in the inflated view and sends back
 * clicks to setBack. unbind reverses all of it.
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

public class WelfareActivity_ViewBinding implements Unbinder {
  private WelfareActivity target;

  private View backView;

  public WelfareActivity_ViewBinding(final WelfareActivity target, View source) {
    this.target = target;

    View view;
    // The back view is looked up once and kept in backView, so unbind can later remove its click
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // A DebouncingOnClickListener filters rapid repeated taps before setBack runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
    target.welfare_tab = Utils.findRequiredViewAsType(source, R.id.welfare_tab, "field 'welfare_tab'", TabLayout.class);
    target.welfare_vp = Utils.findRequiredViewAsType(source, R.id.welfare_vp, "field 'welfare_vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WelfareActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.welfare_tab = null;
    target.welfare_vp = null;

    // The listener captures the activity, so removing it from the kept view drops that last
    // reference.
    backView.setOnClickListener(null);
    backView = null;
  }
}
