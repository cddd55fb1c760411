/*
 * Fills the eleven annotated view fields of AnalysisFragment from the inflated layout and clears
 * them again on unbind. No click listeners are set, and the list view is not bound here.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

public class AnalysisFragment_ViewBinding implements Unbinder {
  private AnalysisFragment target;

  /**
   * The target is kept so that unbind can clear the same fields later.
   */
  public AnalysisFragment_ViewBinding(AnalysisFragment target, View source) {
    this.target = target;

    // Each lookup throws with the field named in its message if the id is missing from the layout
    // or the view has a different type.
    target.analysis_type = Utils.findRequiredViewAsType(source, R.id.analysis_type, "field 'analysis_type'", TextView.class);
    target.analysis_sequence = Utils.findRequiredViewAsType(source, R.id.analysis_sequence, "field 'analysis_sequence'", TextView.class);
    target.question_wv = Utils.findRequiredViewAsType(source, R.id.question_wv, "field 'question_wv'", WebView.class);
    target.analysis_description = Utils.findRequiredViewAsType(source, R.id.analysis_description, "field 'analysis_description'", TextView.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.your_answer = Utils.findRequiredViewAsType(source, R.id.your_answer, "field 'your_answer'", TextView.class);
    target.answer_wv = Utils.findRequiredViewAsType(source, R.id.answer_wv, "field 'answer_wv'", WebView.class);
    target.analysis_correct_answer = Utils.findRequiredViewAsType(source, R.id.analysis_correct_answer, "field 'analysis_correct_answer'", TextView.class);
    target.analysis_my_answer = Utils.findRequiredViewAsType(source, R.id.analysis_my_answer, "field 'analysis_my_answer'", TextView.class);
    target.fragment_analysis = Utils.findRequiredViewAsType(source, R.id.fragment_analysis, "field 'fragment_analysis'", TextView.class);
    target.answer_layout = Utils.findRequiredViewAsType(source, R.id.answer_layout, "field 'answer_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AnalysisFragment target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment drop its references to views that belong to a
    // destroyed layout.
    target.analysis_type = null;
    target.analysis_sequence = null;
    target.question_wv = null;
    target.analysis_description = null;
    target.bottom_layout = null;
    target.your_answer = null;
    target.answer_wv = null;
    target.analysis_correct_answer = null;
    target.analysis_my_answer = null;
    target.fragment_analysis = null;
    target.answer_layout = null;
  }
}
