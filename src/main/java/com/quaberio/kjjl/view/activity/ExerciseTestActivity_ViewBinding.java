/*
 * Wires ExerciseTestActivity's back container, test grid and loading layout to views found by id
 * in the given source view, and clears them on unbind. The back container is a LinearLayout rather
 * than an image, and its clicks call setExercise_test_back. The binding holds the activity and the
 * clicked view until unbind runs, which may happen only once.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.weavey.loading.lib.LoadingLayout;

public class ExerciseTestActivity_ViewBinding implements Unbinder {
  private ExerciseTestActivity target;

  private View backView;

  public ExerciseTestActivity_ViewBinding(final ExerciseTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails immediately if the layout lacks this id; the description string names
    // both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.exercise_test_back, "field 'exercise_test_back' and method 'setExercise_test_back'");
    target.exercise_test_back = Utils.castView(view, R.id.exercise_test_back, "field 'exercise_test_back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity reference is captured from the final constructor parameter, so clicks still
        // reach it even after unbind has nulled this.target; detaching the listener in unbind is
        // what stops them.
        target.setExercise_test_back();
      }
    });
    target.exercise_test_gv = Utils.findRequiredViewAsType(source, R.id.exercise_test_gv, "field 'exercise_test_gv'", GridView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.exercise_test_loading, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    ExerciseTestActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exercise_test_back = null;
    target.exercise_test_gv = null;
    target.mLoadingLayout = null;

    // Removes the click handler so the view no longer calls back into the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
