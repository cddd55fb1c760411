/*
 * Binds ExerciseRecordActivity's back button, loading layout and record list from an inflated view
 * tree, then releases them. The constructor looks up each required view by id, casts it to the
 * field's declared type, and routes the back view's clicks to setBack. unbind reverses this
 * exactly once by nulling every field and detaching the listener.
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

public class ExerciseRecordActivity_ViewBinding implements Unbinder {
  private ExerciseRecordActivity target;

  private View backView;

  public ExerciseRecordActivity_ViewBinding(final ExerciseRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.exercise_record_back, "field 'back' and method 'setBack'");
    target.back = Utils.castView(view, R.id.exercise_record_back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, so setBack is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setBack();
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LoadingLayout.class);
    target.record_lv = Utils.findRequiredViewAsType(source, R.id.record_lv, "field 'record_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    ExerciseRecordActivity target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.loading = null;
    target.record_lv = null;

    // backView is kept only so its click listener can be removed here, because the activity's own
    // field is already nulled above.
    backView.setOnClickListener(null);
    backView = null;
  }
}
