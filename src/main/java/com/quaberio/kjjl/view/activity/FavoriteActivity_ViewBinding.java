/*
 * Binds FavoriteActivity's back image, loading layout and expandable list by id. The back view's
 * clicks call setEasy_wrong_back, which finishes the activity. unbind nulls the three fields and
 * removes the listener, and it may be called only once.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.weavey.loading.lib.LoadingLayout;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  private View backView;

  public FavoriteActivity_ViewBinding(final FavoriteActivity target, View source) {
    this.target = target;

    View view;
    // The back view is found once and used both for the field and for the click handler, which is
    // why it is also stored in backView.
    view = Utils.findRequiredView(source, R.id.favorite_back, "field 'favorite_back' and method 'setEasy_wrong_back'");
    target.favorite_back = Utils.castView(view, R.id.favorite_back, "field 'favorite_back'", ImageView.class);
    backView = view;
    // The anonymous listener captures the final target parameter, not the field, so it must be
    // detached in unbind to stop further calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEasy_wrong_back();
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.favorite_loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.favorite_elv = Utils.findRequiredViewAsType(source, R.id.favorite_elv, "field 'favorite_elv'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    FavoriteActivity target = this.target;
    // Throws on a repeated unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favorite_back = null;
    target.mLoadingLayout = null;
    target.favorite_elv = null;

    // After this, clicks on the old back view no longer reach the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
