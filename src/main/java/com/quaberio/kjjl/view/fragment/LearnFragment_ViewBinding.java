/*
 * Binds LearnFragment's radio group, its two radio buttons and its pager to views in source by id,
 * throwing if one is missing or of the wrong class. No listeners are set here; LearnFragment
 * installs its own. unbind nulls the four fields and works only once.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

public class LearnFragment_ViewBinding implements Unbinder {
  private LearnFragment target;

  @UiThread
  public LearnFragment_ViewBinding(LearnFragment target, View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.learn_radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    // These two numbers are the same ids LearnFragment passes to check() and uses in its switch.
    // Any change must be made everywhere.
    target.left_rb = Utils.findRequiredViewAsType(source, 2131296963, "field 'left_rb'", RadioButton.class);
    target.right_rb = Utils.findRequiredViewAsType(source, 2131297012, "field 'right_rb'", RadioButton.class);
    target.mLearnvp = Utils.findRequiredViewAsType(source, R.id.learn_vp, "field 'mLearnvp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnFragment target = this.target;
    // target was cleared by an earlier call, so the bindings are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.left_rb = null;
    target.right_rb = null;
    target.mLearnvp = null;
  }
}
