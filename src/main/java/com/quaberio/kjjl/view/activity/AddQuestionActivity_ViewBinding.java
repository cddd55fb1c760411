/*
 * Binds AddQuestionActivity's views the way ButterKnife does. The constructor looks up the submit
 * and back views in the source view, assigns them to the activity's fields and routes clicks on
 * both to setView through debouncing listeners. unbind reverses this once, clearing the fields and
 * listeners, and throws if it is called again.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

public class AddQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private AddQuestionActivity target;

  private View backView;

  private View submitView;

  @UiThread
  public AddQuestionActivity_ViewBinding(final AddQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing from source, so a
    // layout without these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.sumbit_question, "field 'sumbit_question' and method 'setView'");
    target.sumbit_question = Utils.castView(view, R.id.sumbit_question, "field 'sumbit_question'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, which limits double
    // taps on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_question_back, "field 'add_question_back' and method 'setView'");
    target.add_question_back = Utils.castView(view, R.id.add_question_back, "field 'add_question_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sumbit_question = null;
    target.add_question_back = null;

    // Listeners are cleared so the views stop holding the activity through the anonymous listener
    // classes.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
