/*
 * Binds CategyCourseActivity's list, grid, title, loading layout and back button from the layout,
 * and routes back clicks to setCategy_back. Each field is filled by a required lookup, so a layout
 * missing any of these ids fails inside the constructor. The back view is kept here so unbind can
 * detach its listener. unbind clears every field and may run only once, throwing on a second call.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.weavey.loading.lib.LoadingLayout;

public class CategyCourseActivity_ViewBinding implements Unbinder {
  private CategyCourseActivity target;

  private View backView;

  public CategyCourseActivity_ViewBinding(CategyCourseActivity target, View source) {
    this.target = target;

    target.categy_course_elv = Utils.findRequiredViewAsType(source, R.id.categy_course_elv, "field 'categy_course_elv'", ExpandableListView.class);
    target.categy_course_gv = Utils.findRequiredViewAsType(source, R.id.categy_course_gv, "field 'categy_course_gv'", GridView.class);
    target.categy_course = Utils.findRequiredViewAsType(source, R.id.categy_course, "field 'categy_course'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    View backView = Utils.findRequiredView(source, R.id.categy_back, "field 'categy_back' and method 'setCategy_back'");
    target.categy_back = Utils.castView(backView, R.id.categy_back, "field 'categy_back'", ImageView.class);
    this.backView = backView;
    // The debouncing listener drops clicks that follow too closely, so a fast double tap reaches
    // setCategy_back once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCategy_back();
      }
    });
  }

  @Override
  public void unbind() {
    CategyCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes the null check above reject any repeat call.
    this.target = null;

    target.categy_course_elv = null;
    target.categy_course_gv = null;
    target.categy_course = null;
    target.mLoadingLayout = null;
    target.categy_back = null;

    // The listener captures target, so removing it drops the view's hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
