/*
 * Wires ExerciseFragment to its layout through Butter Knife: the constructor finds each view by
 * id, casts it, stores it in the fragment's package-private fields and attaches click listeners
 * that call setChoose_subject or setExercise. Each clicked view is also kept in a private field so
 * unbind can detach its listener later. unbind undoes the constructor and may run only once per
 * instance, since it clears target and throws if target is already null.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

public class ExerciseFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private ExerciseFragment target;

  private View chooseProView;

  private View exerciseChapterView;

  private View exerciseSimulateView;

  private View exerciseFavoriteView;

  private View exerciseWrongbookView;

  private View exerciseRecordView;

  private View everydayExerciseView;

  /**
   * Requires that source contains every id listed below; findRequiredView throws
   * IllegalStateException for a missing one, with the quoted description in its message.
   */
  public ExerciseFragment_ViewBinding(final ExerciseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.choose_pro, "field 'choose_pro' and method 'setChoose_subject'");
    target.choose_pro = Utils.castView(view, R.id.choose_pro, "field 'choose_pro'", LinearLayout.class);
    chooseProView = view;
    // DebouncingOnClickListener, from Butter Knife, ignores a click that arrives while an earlier
    // one is still being handled, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setChoose_subject(p0);
      }
    });
    target.exercise_pro_name = Utils.findRequiredViewAsType(source, R.id.exercise_pro_name, "field 'exercise_pro_name'", TextView.class);
    target.exercise_pro_drop = Utils.findRequiredViewAsType(source, R.id.exercise_pro_drop, "field 'exercise_pro_drop'", ImageView.class);
    target.expression = Utils.findRequiredViewAsType(source, R.id.expression, "field 'expression'", ImageView.class);
    target.exercise_correct_count = Utils.findRequiredViewAsType(source, R.id.exercise_correct_count, "field 'exercise_correct_count'", TextView.class);
    target.exercise_wrong_count = Utils.findRequiredViewAsType(source, R.id.exercise_wrong_count, "field 'exercise_wrong_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exercise_chapter, "field 'exercise_chapter' and method 'setExercise'");
    target.exercise_chapter = Utils.castView(view, R.id.exercise_chapter, "field 'exercise_chapter'", LinearLayout.class);
    exerciseChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to LinearLayout for setExercise and throws
        // IllegalStateException if it is some other type.
        target.setExercise(Utils.castParam(p0, "doClick", 0, "setExercise", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.exercise_simulate, "field 'exercise_simulate' and method 'setExercise'");
    target.exercise_simulate = Utils.castView(view, R.id.exercise_simulate, "field 'exercise_simulate'", LinearLayout.class);
    exerciseSimulateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setExercise(Utils.castParam(p0, "doClick", 0, "setExercise", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.exercise_favorite, "field 'exercise_favorite' and method 'setExercise'");
    target.exercise_favorite = Utils.castView(view, R.id.exercise_favorite, "field 'exercise_favorite'", LinearLayout.class);
    exerciseFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setExercise(Utils.castParam(p0, "doClick", 0, "setExercise", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.exercise_wrongbook, "field 'exercise_wrongbook' and method 'setExercise'");
    target.exercise_wrongbook = Utils.castView(view, R.id.exercise_wrongbook, "field 'exercise_wrongbook'", LinearLayout.class);
    exerciseWrongbookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setExercise(Utils.castParam(p0, "doClick", 0, "setExercise", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.exercise_record, "field 'exercise_record' and method 'setExercise'");
    target.exercise_record = Utils.castView(view, R.id.exercise_record, "field 'exercise_record'", LinearLayout.class);
    exerciseRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setExercise(Utils.castParam(p0, "doClick", 0, "setExercise", 0, LinearLayout.class));
      }
    });
    // everyday_exercise has no field in the fragment, so only its click is bound; setExercise
    // still branches on its id.
    view = Utils.findRequiredView(source, R.id.everyday_exercise, "method 'setExercise'");
    everydayExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setExercise(Utils.castParam(p0, "doClick", 0, "setExercise", 0, LinearLayout.class));
      }
    });
  }

  @Override
  public void unbind() {
    ExerciseFragment target = this.target;
    // A second unbind fails here rather than clearing fields of a target that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the fragment holds no views after unbind, including bound views such
    // as expression that never had a listener.
    target.choose_pro = null;
    target.exercise_pro_name = null;
    target.exercise_pro_drop = null;
    target.expression = null;
    target.exercise_correct_count = null;
    target.exercise_wrong_count = null;
    target.exercise_chapter = null;
    target.exercise_simulate = null;
    target.exercise_favorite = null;
    target.exercise_wrongbook = null;
    target.exercise_record = null;

    // Listeners are removed from the saved views so those views no longer reference the fragment
    // through the anonymous listener classes.
    chooseProView.setOnClickListener(null);
    chooseProView = null;
    exerciseChapterView.setOnClickListener(null);
    exerciseChapterView = null;
    exerciseSimulateView.setOnClickListener(null);
    exerciseSimulateView = null;
    exerciseFavoriteView.setOnClickListener(null);
    exerciseFavoriteView = null;
    exerciseWrongbookView.setOnClickListener(null);
    exerciseWrongbookView = null;
    exerciseRecordView.setOnClickListener(null);
    exerciseRecordView = null;
    everydayExerciseView.setOnClickListener(null);
    everydayExerciseView = null;
  }
}
