/*
 * Binds MyLiveOrderFragment's loading layout and list view. No listeners are attached, so unbind
 * only nulls the two fields, and a second call throws.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.weavey.loading.lib.LoadingLayout;

public class MyLiveOrderFragment_ViewBinding implements Unbinder {
  private MyLiveOrderFragment target;

  public MyLiveOrderFragment_ViewBinding(MyLiveOrderFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing from the layout or the view is of a different class.
    target.mLoadinglayout = Utils.findRequiredViewAsType(source, R.id.order_loading_layout, "field 'mLoadinglayout'", LoadingLayout.class);
    target.my_order_lv = Utils.findRequiredViewAsType(source, R.id.my_order_lv, "field 'my_order_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    MyLiveOrderFragment target = this.target;
    // target becomes null on the first unbind, which makes any repeat call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadinglayout = null;
    target.my_order_lv = null;
  }
}
