/*
 * Fills QuestionFragment's tab layout and ViewPager fields from its root view, then clears them on
 * unbind. Both lookups are required and throw when a view is missing or has the wrong type. unbind
 * throws IllegalStateException if it is called a second time.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaberio.kjjl.R;

public class QuestionFragment_ViewBinding implements Unbinder {
  private QuestionFragment target;

  public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
    this.target = target;

    target.question_tab = Utils.findRequiredViewAsType(source, R.id.question_tab, "field 'question_tab'", TabLayout.class);
    target.question_vp = Utils.findRequiredViewAsType(source, R.id.question_vp, "field 'question_vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    QuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_tab = null;
    target.question_vp = null;
  }
}
