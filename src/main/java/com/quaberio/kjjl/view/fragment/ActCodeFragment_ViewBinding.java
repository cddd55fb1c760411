/*
 * Connects ActCodeFragment's annotated fields to views in the inflated layout and sends taps on
 * the submit view to setSubmit. unbind undoes both and may run only once.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

public class ActCodeFragment_ViewBinding implements Unbinder {
  private ActCodeFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View submitView;

  public ActCodeFragment_ViewBinding(final ActCodeFragment target, View source) {
    this.target = target;

    View view;
    target.act_code_et = Utils.findRequiredViewAsType(source, R.id.act_code_et, "field 'act_code_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'setSubmit'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // The debouncing listener drops taps that come in quick succession, so one burst of taps does
    // not submit the code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    ActCodeFragment target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_code_et = null;
    target.submit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
