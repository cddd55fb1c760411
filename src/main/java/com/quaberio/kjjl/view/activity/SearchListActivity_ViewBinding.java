/*
 * Binds SearchListActivity's back button, loading layout and result list. Back clicks go to
 * setBack, and item clicks go to setSearch_list with their position. unbind clears those fields
 * and both listeners, and may run only once.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.weavey.loading.lib.LoadingLayout;

public class SearchListActivity_ViewBinding implements Unbinder {
  private SearchListActivity target;

  private View viewBack;

  private View viewSearchList;

  public SearchListActivity_ViewBinding(final SearchListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.setBack();
      }
    });
    // The loading layout has no handler, so it is assigned but not kept for unbind.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.search_list, "field 'search_list' and method 'setSearch_list'");
    target.search_list = Utils.castView(view, R.id.search_list, "field 'search_list'", ListView.class);
    viewSearchList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.setSearch_list(position);
      }
    });
  }

  @Override
  public void unbind() {
    SearchListActivity target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mLoadingLayout = null;
    target.search_list = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    ((AdapterView<?>) viewSearchList).setOnItemClickListener(null);
    viewSearchList = null;
  }
}
