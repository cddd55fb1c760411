/*
 * Binds the activity's header, title, loading layout and pager fields by id, and sends clicks on
 * the back view to setTest_back through a listener that drops rapid repeat clicks. unbind nulls
 * every bound field and removes the click listener; a second call throws IllegalStateException.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.weavey.loading.lib.LoadingLayout;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View backView;

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.test_top_bar = Utils.findRequiredViewAsType(source, R.id.test_top_bar, "field 'test_top_bar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.test_back, "field 'test_back' and method 'setTest_back'");
    target.test_back = Utils.castView(view, R.id.test_back, "field 'test_back'", LinearLayout.class);
    // Kept so unbind can remove the click listener from this view.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTest_back();
      }
    });
    target.test_title = Utils.findRequiredViewAsType(source, R.id.test_title, "field 'test_title'", TextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.test_vp = Utils.findRequiredViewAsType(source, R.id.test_vp, "field 'test_vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // Clearing target first makes any later unbind fail instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.test_top_bar = null;
    target.test_back = null;
    target.test_title = null;
    target.mLoadingLayout = null;
    target.test_vp = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
