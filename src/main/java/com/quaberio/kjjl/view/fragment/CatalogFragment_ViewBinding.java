/*
 * Connects CatalogFragment's loading layout and section list to the inflated views and sends row
 * taps to setCatalog_lv. unbind clears both fields and removes the item listener, and may run only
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

public class CatalogFragment_ViewBinding implements Unbinder {
  private CatalogFragment target;

  /**
   * Kept so unbind can remove the item listener it set.
   */
  private View catalogListView;

  public CatalogFragment_ViewBinding(final CatalogFragment target, View source) {
    this.target = target;

    View view;
    target.catalog_loading = Utils.findRequiredViewAsType(source, R.id.catalog_loading, "field 'catalog_loading'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.catalog_lv, "field 'catalog_lv' and method 'setCatalog_lv'");
    target.catalog_lv = Utils.castView(view, R.id.catalog_lv, "field 'catalog_lv'", ListView.class);
    catalogListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the row position is passed on; the fragment treats it as the section index, and the
        // row view and id are ignored.
        target.setCatalog_lv(position);
      }
    });
  }

  @Override
  public void unbind() {
    CatalogFragment target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catalog_loading = null;
    target.catalog_lv = null;

    ((AdapterView<?>) catalogListView).setOnItemClickListener(null);
    // Dropping the reference lets the list view be released with the old layout.
    catalogListView = null;
  }
}
