/*
 * Looks up QuestionTopicFragment's grid, radio group, two radio buttons and pager in the inflated
 * view by id, and stores them in its fields. findRequiredViewAsType throws with the quoted field
 * name if a view is missing or of another class. unbind nulls all five fields once, and a second
 * call throws IllegalStateException.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.widget.MyGridView;

public class QuestionTopicFragment_ViewBinding implements Unbinder {
  private QuestionTopicFragment target;

  public QuestionTopicFragment_ViewBinding(QuestionTopicFragment target, View source) {
    this.target = target;

    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", MyGridView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Copied to a local, so the fields can still be nulled after the reference is cleared.
    QuestionTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv = null;
    target.rg = null;
    target.rb1 = null;
    target.rb2 = null;
    target.vp = null;
  }
}
