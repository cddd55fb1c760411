/*
 * Binds MyCompleteCourseFragment's loading layout and course list, and routes list item clicks by
 * position to setMy_course_lv. unbind nulls both fields, detaches the item listener and is allowed
 * to run only once.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.weavey.loading.lib.LoadingLayout;

public class MyCompleteCourseFragment_ViewBinding implements Unbinder {
  private MyCompleteCourseFragment target;

  /**
   * Kept so that unbind can remove the item-click listener, which holds a reference to the
   * fragment.
   */
  private View myCourseView;

  public MyCompleteCourseFragment_ViewBinding(final MyCompleteCourseFragment target, View source) {
    this.target = target;

    View view;
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.course_loading_layout, "field 'loading_layout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.my_course_lv, "field 'my_course_lv' and method 'setMy_course_lv'");
    target.my_course_lv = Utils.castView(view, R.id.my_course_lv, "field 'my_course_lv'", ListView.class);
    // castView has already checked that the view is a ListView, so the AdapterView cast that
    // follows holds.
    myCourseView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the adapter position reaches the fragment; the row view and the id are not used.
        target.setMy_course_lv(position);
      }
    });
  }

  @Override
  public void unbind() {
    MyCompleteCourseFragment target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading_layout = null;
    target.my_course_lv = null;

    ((AdapterView<?>) myCourseView).setOnItemClickListener(null);
    myCourseView = null;
  }
}
