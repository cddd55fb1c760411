/*
 * Wires MyNoteActivity's three view fields to views found in the source view and routes clicks on
 * the back button to setMy_note_back. Each lookup is required, so a missing id or a view of the
 * wrong type fails at bind time. unbind clears the fields and the listener. A second call throws
 * because target is already null.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.weavey.loading.lib.LoadingLayout;

public class MyNoteActivity_ViewBinding implements Unbinder {
  private MyNoteActivity target;

  /**
   * Kept so unbind can detach the click listener later.
   */
  private View backView;

  public MyNoteActivity_ViewBinding(final MyNoteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_note_back, "field 'my_note_back' and method 'setMy_note_back'");
    target.my_note_back = Utils.castView(view, R.id.my_note_back, "field 'my_note_back'", ImageView.class);
    backView = view;
    // The debouncing listener filters rapid repeated clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setMy_note_back();
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.my_note_lv = Utils.findRequiredViewAsType(source, R.id.my_note_lv, "field 'my_note_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    MyNoteActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_note_back = null;
    target.mLoadingLayout = null;
    target.my_note_lv = null;

    // Removing the listener drops its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
