/*
 * Binds WbTestFragment's loading layout and list view from the root view, and nulls both on
 * unbind. Binding fails with the field name if either view is missing or has the wrong type.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.weavey.loading.lib.LoadingLayout;

public class WbTestFragment_ViewBinding implements Unbinder {
  private WbTestFragment target;

  public WbTestFragment_ViewBinding(WbTestFragment target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, 2131296796, "field 'mLoadingLayout'", LoadingLayout.class);
    target.test_lv = Utils.findRequiredViewAsType(source, R.id.test_lv, "field 'test_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    WbTestFragment target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.test_lv = null;
  }
}
