/*
 * Binds QuestionQaFragment's banner, tab layout, pager and add button from the inflated view by
 * id. Clicks on the add button are debounced and routed to setAdd_question_btn. unbind nulls the
 * four fields, removes the click listener and throws if it is called again.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaberio.kjjl.R;

public class QuestionQaFragment_ViewBinding implements Unbinder {
  private QuestionQaFragment target;

  /**
   * The add button as a raw View, kept so unbind can remove its listener.
   */
  private View addQuestionBtnView;

  public QuestionQaFragment_ViewBinding(final QuestionQaFragment target, View source) {
    this.target = target;

    View view;
    target.qa_banner = Utils.findRequiredViewAsType(source, R.id.qa_banner, "field 'qa_banner'", ImageView.class);
    target.qa_tab = Utils.findRequiredViewAsType(source, R.id.qa_tab, "field 'qa_tab'", TabLayout.class);
    target.qa_vp = Utils.findRequiredViewAsType(source, R.id.qa_vp, "field 'qa_vp'", ViewPager.class);
    // Found once as a View, then cast into the ImageButton field; the same instance gets the
    // listener below.
    view = Utils.findRequiredView(source, R.id.add_question_btn, "field 'add_question_btn' and method 'setAdd_question_btn'");
    target.add_question_btn = Utils.castView(view, R.id.add_question_btn, "field 'add_question_btn'", ImageButton.class);
    addQuestionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setAdd_question_btn();
      }
    });
  }

  @Override
  public void unbind() {
    QuestionQaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat unbind throws instead of touching fields twice.
    this.target = null;

    target.qa_banner = null;
    target.qa_tab = null;
    target.qa_vp = null;
    target.add_question_btn = null;

    // Removing the listener drops the anonymous class's hold on target.
    addQuestionBtnView.setOnClickListener(null);
    addQuestionBtnView = null;
  }
}
