/*
 * Binds MainActivity's views in the Butter Knife style: the constructor finds each required view
 * in the source view and stores it in the activity's fields, and unbind sets those fields back to
 * null. The binding keeps a reference to the activity until unbind, and unbind works only once; a
 * second call throws.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

/**
 * Binds the bottom navigation group, its five buttons, the page container and the root layout.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings are already
   * cleared.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so the layout must contain all eight views.
    target.button_nav = Utils.findRequiredViewAsType(source, R.id.button_nav, "field 'button_nav'", RadioGroup.class);
    target.home_rb = Utils.findRequiredViewAsType(source, R.id.home_rb, "field 'home_rb'", RadioButton.class);
    target.learn_rb = Utils.findRequiredViewAsType(source, R.id.learn_rb, "field 'learn_rb'", RadioButton.class);
    target.question_rb = Utils.findRequiredViewAsType(source, R.id.question_rb, "field 'question_rb'", RadioButton.class);
    target.exercise_rb = Utils.findRequiredViewAsType(source, R.id.exercise_rb, "field 'exercise_rb'", RadioButton.class);
    target.mine_rb = Utils.findRequiredViewAsType(source, R.id.mine_rb, "field 'mine_rb'", RadioButton.class);
    target.home_page = Utils.findRequiredViewAsType(source, R.id.home_page, "field 'home_page'", ViewPager.class);
    target.activity_home = Utils.findRequiredViewAsType(source, R.id.activity_home, "field 'activity_home'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails the null check above.
    this.target = null;

    target.button_nav = null;
    target.home_rb = null;
    target.learn_rb = null;
    target.question_rb = null;
    target.exercise_rb = null;
    target.mine_rb = null;
    target.home_page = null;
    target.activity_home = null;
  }
}
