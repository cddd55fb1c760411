/*
 * Binds MyCollectFragment's loading layout and course list, and forwards list item clicks to
 * setMy_course_lv. unbind nulls both fields, removes the item listener and may be called only
 * once.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.weavey.loading.lib.LoadingLayout;

public class MyCollectFragment_ViewBinding implements Unbinder {
  private MyCollectFragment target;

  /**
   * Kept only so unbind can remove the item-click listener, which captures the fragment.
   */
  private View myCollectView;

  public MyCollectFragment_ViewBinding(final MyCollectFragment target, View source) {
    this.target = target;

    View view;
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.collect_loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.my_collect_lv, "field 'my_collect_lv' and method 'setMy_course_lv'");
    target.my_collect_lv = Utils.castView(view, R.id.my_collect_lv, "field 'my_collect_lv'", ListView.class);
    // The same view is cast to AdapterView on the next line to attach the listener; the view must
    // be a ListView or castView throws.
    myCollectView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the position is forwarded; the clicked item view and the row id are dropped.
        target.setMy_course_lv(position);
      }
    });
  }

  @Override
  public void unbind() {
    MyCollectFragment target = this.target;
    // Throws on a second call, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.my_collect_lv = null;

    ((AdapterView<?>) myCollectView).setOnItemClickListener(null);
    myCollectView = null;
  }
}
