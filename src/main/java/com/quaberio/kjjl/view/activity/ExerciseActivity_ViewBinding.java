/*
 * Binds ExerciseActivity's chapter list, back layout and loading layout, and sends clicks on the
 * back layout to setExercise_chapter_back through a debouncing listener. unbind clears the fields
 * and the listener, and is allowed only once.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.weavey.loading.lib.LoadingLayout;

public class ExerciseActivity_ViewBinding implements Unbinder {
  private ExerciseActivity target;

  private View chapterBackView;

  public ExerciseActivity_ViewBinding(final ExerciseActivity target, View source) {
    this.target = target;

    View view;
    target.exercise_chapter_expand_list = Utils.findRequiredViewAsType(source, R.id.exercise_chapter_expand_list, "field 'exercise_chapter_expand_list'", ExpandableListView.class);
    // A single lookup serves both the field and the click method, and the failure message names
    // both if the id is missing.
    view = Utils.findRequiredView(source, R.id.exercise_chapter_back, "field 'exercise_chapter_back' and method 'setExercise_chapter_back'");
    target.exercise_chapter_back = Utils.castView(view, R.id.exercise_chapter_back, "field 'exercise_chapter_back'", LinearLayout.class);
    // Kept so unbind can detach the click listener.
    chapterBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setExercise_chapter_back();
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.exercise_loading, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    ExerciseActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exercise_chapter_expand_list = null;
    target.exercise_chapter_back = null;
    target.mLoadingLayout = null;

    chapterBackView.setOnClickListener(null);
    chapterBackView = null;
  }
}
