/*
 * Fills MyTicketsFragment's loading layout and ticket list fields from its root view, then clears
 * them again on unbind. Both lookups are required and throw when a view is missing or has the
 * wrong type. unbind throws IllegalStateException if it is called a second time.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.weavey.loading.lib.LoadingLayout;

public class MyTicketsFragment_ViewBinding implements Unbinder {
  private MyTicketsFragment target;

  public MyTicketsFragment_ViewBinding(MyTicketsFragment target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, 2131297183, "field 'mLoadingLayout'", LoadingLayout.class);
    target.my_ticket_lv = Utils.findRequiredViewAsType(source, R.id.my_ticket_lv, "field 'my_ticket_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    MyTicketsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.my_ticket_lv = null;
  }
}
