/*
 * Connects TestReportActivity's annotated fields to the views under a given root view and routes
 * clicks on four of them to its setViewClick method. The constructor looks up each id in source,
 * checks the view's type and stores it in the activity's matching field. For the four clickable
 * views it also keeps its own reference and installs a DebouncingOnClickListener. unbind undoes
 * this exactly once: it clears every field, removes the four listeners and rejects a second call.
 * The activity's fields are null until the constructor runs and again after unbind.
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
import com.quaberio.kjjl.widget.MyGridView;

public class TestReportActivity_ViewBinding implements Unbinder {
  private TestReportActivity target;

  /**
   * Own references to the clickable views, kept so unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View viewSeeAllAnalysis;

  private View viewSeeWrongAnalysis;

  private View viewRestart;

  private View viewTestReportBack;

  public TestReportActivity_ViewBinding(final TestReportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception whose message includes the quoted description if the id is
    // missing from source or the view has another type. A layout lacking any of these ids
    // therefore cannot be bound.
    target.report_face = Utils.findRequiredViewAsType(source, R.id.report_face, "field 'report_face'", ImageView.class);
    target.report_correct_count = Utils.findRequiredViewAsType(source, R.id.report_correct_count, "field 'report_correct_count'", TextView.class);
    target.report_wrong_count = Utils.findRequiredViewAsType(source, R.id.report_wrong_count, "field 'report_wrong_count'", TextView.class);
    target.ll_judge = Utils.findRequiredViewAsType(source, R.id.ll_judge, "field 'll_judge'", LinearLayout.class);
    target.ll_single = Utils.findRequiredViewAsType(source, R.id.ll_single, "field 'll_single'", LinearLayout.class);
    target.ll_mutile = Utils.findRequiredViewAsType(source, R.id.ll_mutile, "field 'll_mutile'", LinearLayout.class);
    target.ll_indefinite = Utils.findRequiredViewAsType(source, R.id.ll_indefinite, "field 'll_indefinite'", LinearLayout.class);
    target.ll_shorter = Utils.findRequiredViewAsType(source, R.id.ll_shorter, "field 'll_shorter'", LinearLayout.class);
    target.ll_general = Utils.findRequiredViewAsType(source, R.id.ll_general, "field 'll_general'", LinearLayout.class);
    target.ll_calculate = Utils.findRequiredViewAsType(source, R.id.ll_calculate, "field 'll_calculate'", LinearLayout.class);
    target.report_judge_gv = Utils.findRequiredViewAsType(source, R.id.report_judge_gv, "field 'report_judge_gv'", MyGridView.class);
    target.report_single_gv = Utils.findRequiredViewAsType(source, R.id.report_single_gv, "field 'report_single_gv'", MyGridView.class);
    target.report_multi_gv = Utils.findRequiredViewAsType(source, R.id.report_multi_gv, "field 'report_multi_gv'", MyGridView.class);
    target.report_indefinite_gv = Utils.findRequiredViewAsType(source, R.id.report_indefinite_gv, "field 'report_indefinite_gv'", MyGridView.class);
    target.report_shorter_gv = Utils.findRequiredViewAsType(source, R.id.report_shorter_gv, "field 'report_shorter_gv'", MyGridView.class);
    target.report_general_gv = Utils.findRequiredViewAsType(source, R.id.report_general_gv, "field 'report_general_gv'", MyGridView.class);
    target.report_calculate_gv = Utils.findRequiredViewAsType(source, R.id.report_calculate_gv, "field 'report_calculate_gv'", MyGridView.class);
    // Clickable views are first found untyped, because the same View is needed both for the typed
    // field and for the listener. The description names both the field and the method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.report_see_all_andysis, "field 'report_see_all_andysis' and method 'setViewClick'");
    target.report_see_all_andysis = Utils.castView(view, R.id.report_see_all_andysis, "field 'report_see_all_andysis'", TextView.class);
    viewSeeAllAnalysis = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has processed the
    // one just handled. It then passes the clicked view on, so setViewClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_see_wrong_anaysis, "field 'report_see_wrong_anaysis' and method 'setViewClick'");
    target.report_see_wrong_anaysis = Utils.castView(view, R.id.report_see_wrong_anaysis, "field 'report_see_wrong_anaysis'", TextView.class);
    viewSeeWrongAnalysis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.restart, "field 'restart' and method 'setViewClick'");
    target.restart = Utils.castView(view, R.id.restart, "field 'restart'", TextView.class);
    viewRestart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    // The back control is bound as a LinearLayout, and its click goes to the same handler as the
    // three text buttons.
    view = Utils.findRequiredView(source, R.id.test_report_back, "field 'test_report_back' and method 'setViewClick'");
    target.test_report_back = Utils.castView(view, R.id.test_report_back, "field 'test_report_back'", LinearLayout.class);
    viewTestReportBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestReportActivity target = this.target;
    // A second call throws IllegalStateException because the first set target to null. Because
    // target is cleared before the fields, a failure partway through still blocks another unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.report_face = null;
    target.report_correct_count = null;
    target.report_wrong_count = null;
    target.ll_judge = null;
    target.ll_single = null;
    target.ll_mutile = null;
    target.ll_indefinite = null;
    target.ll_shorter = null;
    target.ll_general = null;
    target.ll_calculate = null;
    target.report_judge_gv = null;
    target.report_single_gv = null;
    target.report_multi_gv = null;
    target.report_indefinite_gv = null;
    target.report_shorter_gv = null;
    target.report_general_gv = null;
    target.report_calculate_gv = null;
    target.report_see_all_andysis = null;
    target.report_see_wrong_anaysis = null;
    target.restart = null;
    target.test_report_back = null;

    // Listeners are removed through the stored views, since the activity's fields are already null
    // at this point.
    viewSeeAllAnalysis.setOnClickListener(null);
    viewSeeAllAnalysis = null;
    viewSeeWrongAnalysis.setOnClickListener(null);
    viewSeeWrongAnalysis = null;
    viewRestart.setOnClickListener(null);
    viewRestart = null;
    viewTestReportBack.setOnClickListener(null);
    viewTestReportBack = null;
  }
}
