/*
 * Connects FAQActivity's back image and FAQ web view to views in the source hierarchy and routes
 * back clicks to setBack. unbind nulls both fields and detaches the click listener, and it throws
 * if called twice.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

public class FAQActivity_ViewBinding implements Unbinder {
  private FAQActivity target;

  private View backView;

  public FAQActivity_ViewBinding(final FAQActivity target, View source) {
    this.target = target;

    View view;
    // The same view serves as both the back field and the click target, so it is looked up once
    // and stored in backView for unbind.
    view = Utils.findRequiredView(source, R.id.faq_back, "field 'back' and method 'setBack'");
    target.back = Utils.castView(view, R.id.faq_back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBack();
      }
    });
    target.faq_wv = Utils.findRequiredViewAsType(source, R.id.faq_wv, "field 'faq_wv'", WebView.class);
  }

  @Override
  public void unbind() {
    FAQActivity target = this.target;
    // Clearing target first marks the binding as released before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.faq_wv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
