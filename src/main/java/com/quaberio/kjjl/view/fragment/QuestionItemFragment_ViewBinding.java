/*
 * Wires a QuestionItemFragment to its inflated layout. The constructor looks up each required view
 * by id in source, casts it, and stores it in the fragment's fields. It also attaches debounced
 * click listeners to the collect, analysis and scantron views, which forward clicks to fragment
 * methods. unbind reverses all of this exactly once: it nulls every field, detaches the three
 * listeners and drops its own references. A lookup fails with an exception if an id is absent or
 * the view has another class, and the quoted string names the binding in that error.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

public class QuestionItemFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bindings are live; unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private QuestionItemFragment target;

  /**
   * The raw collect view, kept only so unbind can remove its click listener; the analysis and
   * scantron fields below serve the same purpose.
   */
  private View exerciseCollectView;

  private View exerciseAnalysisView;

  private View exerciseScantronView;

  public QuestionItemFragment_ViewBinding(final QuestionItemFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once as a plain View, cast into the typed field,
    // remembered for unbind and given a listener, so all four steps act on the same instance.
    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so a layout change surfaces here at bind time rather than later as a null
    // field.
    target.exercise_type = Utils.findRequiredViewAsType(source, R.id.exercise_type, "field 'exercise_type'", TextView.class);
    target.exercise_count = Utils.findRequiredViewAsType(source, R.id.exercise_count, "field 'exercise_count'", TextView.class);
    target.exercise_description = Utils.findRequiredViewAsType(source, R.id.exercise_description, "field 'exercise_description'", TextView.class);
    target.exercise_stem = Utils.findRequiredViewAsType(source, R.id.exercise_stem, "field 'exercise_stem'", TextView.class);
    target.exercise_wv = Utils.findRequiredViewAsType(source, R.id.exercise_wv, "field 'exercise_wv'", WebView.class);
    target.shorter_title = Utils.findRequiredViewAsType(source, R.id.shorter_title, "field 'shorter_title'", TextView.class);
    target.shorter_answer = Utils.findRequiredViewAsType(source, R.id.shorter_answer, "field 'shorter_answer'", EditText.class);
    target.submit_answer = Utils.findRequiredViewAsType(source, R.id.submit_answer, "field 'submit_answer'", Button.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.exercise_answer = Utils.findRequiredViewAsType(source, R.id.exercise_answer, "field 'exercise_answer'", LinearLayout.class);
    target.correct_answer = Utils.findRequiredViewAsType(source, R.id.correct_answer, "field 'correct_answer'", TextView.class);
    target.your_answer = Utils.findRequiredViewAsType(source, R.id.your_answer, "field 'your_answer'", TextView.class);
    target.bottom_analysis = Utils.findRequiredViewAsType(source, R.id.bottom_analysis, "field 'bottom_analysis'", LinearLayout.class);
    target.analysis = Utils.findRequiredViewAsType(source, R.id.analysis, "field 'analysis'", TextView.class);
    target.exercise_shorter_answer_layout = Utils.findRequiredViewAsType(source, R.id.exercise_shorter_answer_layout, "field 'exercise_shorter_answer_layout'", LinearLayout.class);
    target.exercise_your_answer_name = Utils.findRequiredViewAsType(source, R.id.exercise_your_answer_name, "field 'exercise_your_answer_name'", TextView.class);
    target.exercise_your_answer = Utils.findRequiredViewAsType(source, R.id.exercise_your_answer, "field 'exercise_your_answer'", TextView.class);
    target.answer_title = Utils.findRequiredViewAsType(source, R.id.answer_title, "field 'answer_title'", TextView.class);
    target.exercise_answer_wv = Utils.findRequiredViewAsType(source, R.id.exercise_answer_wv, "field 'exercise_answer_wv'", WebView.class);
    // The description names both the field and the click method, so a missing view reports every
    // binding that depends on it.
    view = Utils.findRequiredView(source, R.id.exercise_collect, "field 'exercise_collect' and method 'setTest_collect'");
    target.exercise_collect = Utils.castView(view, R.id.exercise_collect, "field 'exercise_collect'", LinearLayout.class);
    exerciseCollectView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread,
    // so a quick double tap calls setTest_collect once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setTest_collect();
      }
    });
    // Same pattern as the collect view; clicks are forwarded to setExercise_analysis.
    view = Utils.findRequiredView(source, R.id.exercise_analysis, "field 'exercise_analysis' and method 'setExercise_analysis'");
    target.exercise_analysis = Utils.castView(view, R.id.exercise_analysis, "field 'exercise_analysis'", LinearLayout.class);
    exerciseAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setExercise_analysis();
      }
    });
    // Has no click handler, so it is bound as a plain field and needs nothing in unbind beyond
    // nulling.
    target.exercise_time = Utils.findRequiredViewAsType(source, R.id.exercise_time, "field 'exercise_time'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.exercise_scantron, "field 'exercise_scantron' and method 'setScantron_tv'");
    target.exercise_scantron = Utils.castView(view, R.id.exercise_scantron, "field 'exercise_scantron'", LinearLayout.class);
    exerciseScantronView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setScantron_tv();
      }
    });
    target.exercise_collect_img = Utils.findRequiredViewAsType(source, R.id.exercise_collect_img, "field 'exercise_collect_img'", ImageView.class);
    target.collect_name = Utils.findRequiredViewAsType(source, R.id.collect_name, "field 'collect_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.exercise_bottom_layout = Utils.findRequiredViewAsType(source, R.id.exercise_bottom_layout, "field 'exercise_bottom_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of unbind can still reach the
    // fragment; a second call finds null and throws instead of doing nothing.
    QuestionItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields read null, so any code that touches them after
    // unbind must check for null first.
    target.exercise_type = null;
    target.exercise_count = null;
    target.exercise_description = null;
    target.exercise_stem = null;
    target.exercise_wv = null;
    target.shorter_title = null;
    target.shorter_answer = null;
    target.submit_answer = null;
    target.bottom_layout = null;
    target.exercise_answer = null;
    target.correct_answer = null;
    target.your_answer = null;
    target.bottom_analysis = null;
    target.analysis = null;
    target.exercise_shorter_answer_layout = null;
    target.exercise_your_answer_name = null;
    target.exercise_your_answer = null;
    target.answer_title = null;
    target.exercise_answer_wv = null;
    target.exercise_collect = null;
    target.exercise_analysis = null;
    target.exercise_time = null;
    target.exercise_scantron = null;
    target.exercise_collect_img = null;
    target.collect_name = null;
    target.tv_time = null;
    target.exercise_bottom_layout = null;

    // The anonymous listeners hold the final target parameter, so they are removed to stop the
    // views from keeping the fragment reachable.
    exerciseCollectView.setOnClickListener(null);
    exerciseCollectView = null;
    exerciseAnalysisView.setOnClickListener(null);
    exerciseAnalysisView = null;
    exerciseScantronView.setOnClickListener(null);
    exerciseScantronView = null;
  }
}
