/*
 * Binds TicketDetailActivity's back image from a root view and sends its clicks, filtered by
 * DebouncingOnClickListener, to setBack. unbind clears the field and the listener and may run only
 * once.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

public class TicketDetailActivity_ViewBinding implements Unbinder {
  private TicketDetailActivity target;

  private View viewBack;

  public TicketDetailActivity_ViewBinding(final TicketDetailActivity target, View source) {
    this.target = target;

    View view;
    // Binding throws an exception if source has no view with this id or if that view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'setBack'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBack();
      }
    });
  }

  @Override
  public void unbind() {
    TicketDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
