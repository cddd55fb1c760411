/*
 * Binds AnalysisActivity's views from the inflated layout and routes back-button clicks to
 * setAnalysis_back; unbind reverses that. The constructor looks up each required view by id,
 * writes it into the activity's fields and keeps the back view so its listener can be removed
 * later. unbind may run only once: it nulls target first, so a second call throws.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

public class AnalysisActivity_ViewBinding implements Unbinder {
  private AnalysisActivity target;

  private View backView;

  public AnalysisActivity_ViewBinding(AnalysisActivity target, View source) {
    this.target = target;

    // Looked up once and used both as the analysis_back field and as the click source; the
    // description string goes into the error raised when the id is missing from the layout.
    View backView = Utils.findRequiredView(source, R.id.analysis_back, "field 'analysis_back' and method 'setAnalysis_back'");
    target.analysis_back = Utils.castView(backView, R.id.analysis_back, "field 'analysis_back'", ImageView.class);
    this.backView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAnalysis_back();
      }
    });
    // Required lookups, so a layout without analysis_vp or analysis_title fails here rather than
    // leaving a null field.
    target.analysis_vp = Utils.findRequiredViewAsType(source, R.id.analysis_vp, "field 'analysis_vp'", ViewPager.class);
    target.analysis_title = Utils.findRequiredViewAsType(source, R.id.analysis_title, "field 'analysis_title'", TextView.class);
  }

  @Override
  public void unbind() {
    AnalysisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.analysis_back = null;
    target.analysis_vp = null;
    target.analysis_title = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
