/*
 * Binds WbChapterFragment's loading layout and expandable list from the root view, and nulls both
 * fields on unbind. Binding fails with the field name if a view is missing or has the wrong type.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.weavey.loading.lib.LoadingLayout;

public class WbChapterFragment_ViewBinding implements Unbinder {
  private WbChapterFragment target;

  public WbChapterFragment_ViewBinding(WbChapterFragment target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, 2131296795, "field 'mLoadingLayout'", LoadingLayout.class);
    target.wb_elv = Utils.findRequiredViewAsType(source, R.id.wb_elv, "field 'wb_elv'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    WbChapterFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.wb_elv = null;
  }
}
