/*
 * Binds EasyWrongActivity's back image, expandable list and loading layout from the inflated view,
 * and routes clicks on the back image to setEasy_wrong_back through a debouncing listener. unbind
 * clears the fields and the listener, and works only once.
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

public class EasyWrongActivity_ViewBinding implements Unbinder {
  private EasyWrongActivity target;

  private View easyWrongBackView;

  /**
   * Each required lookup fails, naming the quoted field, if the id is missing or the view has
   * another type.
   */
  public EasyWrongActivity_ViewBinding(final EasyWrongActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.easy_wrong_back, "field 'easy_wrong_back' and method 'setEasy_wrong_back'");
    target.easy_wrong_back = Utils.castView(view, R.id.easy_wrong_back, "field 'easy_wrong_back'", ImageView.class);
    // The back view is kept so unbind can detach its click listener.
    easyWrongBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setEasy_wrong_back();
      }
    });
    target.easy_wrong_lv = Utils.findRequiredViewAsType(source, R.id.easy_wrong_lv, "field 'easy_wrong_lv'", ExpandableListView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    EasyWrongActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easy_wrong_back = null;
    target.easy_wrong_lv = null;
    target.mLoadingLayout = null;

    easyWrongBackView.setOnClickListener(null);
    easyWrongBackView = null;
  }
}
