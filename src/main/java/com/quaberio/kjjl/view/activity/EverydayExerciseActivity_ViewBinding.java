/*
 * Binds the back image, tab layout, two indicator images and view pager of
 * EverydayExerciseActivity, and wires clicks on the back image to setBack through a debouncing
 * listener. unbind nulls every bound field and removes that listener, and throws if called twice.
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

public class EverydayExerciseActivity_ViewBinding implements Unbinder {
  private EverydayExerciseActivity target;

  private View everydayBackView;

  public EverydayExerciseActivity_ViewBinding(final EverydayExerciseActivity target,
                                              View source) {
    this.target = target;

    View view;
    // The back view is looked up once and serves both the field and the click handler, so the
    // failure message names both uses.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Stored so unbind can remove the listener even after the activity field is nulled.
    everydayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBack();
      }
    });
    target.everyday_tab = Utils.findRequiredViewAsType(source, R.id.everyday_tab, "field 'everyday_tab'", TabLayout.class);
    target.left_iv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'left_iv'", ImageView.class);
    target.right_iv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'right_iv'", ImageView.class);
    target.everyday_vp = Utils.findRequiredViewAsType(source, R.id.everyday_vp, "field 'everyday_vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EverydayExerciseActivity target = this.target;
    // target is cleared on the first unbind, so repeating it fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.everyday_tab = null;
    target.left_iv = null;
    target.right_iv = null;
    target.everyday_vp = null;

    everydayBackView.setOnClickListener(null);
    everydayBackView = null;
  }
}
