/*
 * Connects WrongBookActivity's back icon, tab layout, arrow icons and pager to their views and
 * sends back clicks to setWrongbook_back. unbind clears those fields and the click listener again.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quaberio.kjjl.R;

public class WrongBookActivity_ViewBinding implements Unbinder {
  private WrongBookActivity target;

  private View wrongbookBackView;

  public WrongBookActivity_ViewBinding(final WrongBookActivity target, View source) {
    this.target = target;

    View view;
    // The back view is both a field and a click target, so it is looked up once, cast for the
    // field, and kept in wrongbookBackView for unbind.
    view = Utils.findRequiredView(source, R.id.wrongbook_back, "field 'wrongbook_back' and method 'setWrongbook_back'");
    target.wrongbook_back = Utils.castView(view, R.id.wrongbook_back, "field 'wrongbook_back'", ImageView.class);
    wrongbookBackView = view;
    // A DebouncingOnClickListener filters rapid repeated taps before setWrongbook_back calls
    // finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setWrongbook_back();
      }
    });
    target.wrongbook_tab = Utils.findRequiredViewAsType(source, R.id.wrongbook_tab, "field 'wrongbook_tab'", TabLayout.class);
    target.left_iv = Utils.findRequiredViewAsType(source, R.id.left_iv, "field 'left_iv'", ImageView.class);
    target.right_iv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'right_iv'", ImageView.class);
    target.wrongbook_vp = Utils.findRequiredViewAsType(source, R.id.wrongbook_vp, "field 'wrongbook_vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WrongBookActivity target = this.target;
    // unbind may run only once; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrongbook_back = null;
    target.wrongbook_tab = null;
    target.left_iv = null;
    target.right_iv = null;
    target.wrongbook_vp = null;

    // The anonymous listener captures the activity, so it is removed from the kept view as well;
    // clearing the fields alone would leave that reference in place.
    wrongbookBackView.setOnClickListener(null);
    wrongbookBackView = null;
  }
}
