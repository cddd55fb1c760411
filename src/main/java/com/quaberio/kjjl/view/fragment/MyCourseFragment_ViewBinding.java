/*
 * Binds MyCourseFragment's loading layout and course list, and sends each item click's position to
 * setMy_course_lv. unbind clears both fields and the item listener, and it throws if called a
 * second time.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.weavey.loading.lib.LoadingLayout;

public class MyCourseFragment_ViewBinding implements Unbinder {
  private MyCourseFragment target;

  /**
   * Held so that unbind can remove the item listener, which references the fragment.
   */
  private View myCourseView;

  public MyCourseFragment_ViewBinding(final MyCourseFragment target, View source) {
    this.target = target;

    View view;
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.course_loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.my_course_lv, "field 'my_course_lv' and method 'setMy_course_lv'");
    target.my_course_lv = Utils.castView(view, R.id.my_course_lv, "field 'my_course_lv'", ListView.class);
    // The view must be a ListView, or castView throws; the AdapterView cast below relies on that
    // check.
    myCourseView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The row view and the id are discarded; the handler needs only the position.
        target.setMy_course_lv(position);
      }
    });
  }

  @Override
  public void unbind() {
    MyCourseFragment target = this.target;
    // The first unbind leaves target null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.my_course_lv = null;

    ((AdapterView<?>) myCourseView).setOnItemClickListener(null);
    myCourseView = null;
  }
}
