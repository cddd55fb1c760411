/*
 * Binds ChangePhoneActivity's number, code and confirm fields plus its back, get-code and submit
 * views. Clicks on all three clickable views go to setViewClick along with the clicked view. The
 * get-code view is cast to TimerTextView, so the layout must declare that type for this id. The
 * three clickable views are kept in fields so unbind can detach their listeners. unbind clears all
 * six target fields and throws on a second call.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.widget.TimerTextView;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View backView;

  private View obtainCodeView;

  private View submitView;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    // The description names both the field and the method, and appears in the error raised if the
    // id is missing.
    View backView = Utils.findRequiredView(source, R.id.change_phone_back, "field 'change_phone_back' and method 'setViewClick'");
    target.change_phone_back = Utils.castView(backView, R.id.change_phone_back, "field 'change_phone_back'", ImageView.class);
    this.backView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    target.change_phone = Utils.findRequiredViewAsType(source, R.id.change_phone, "field 'change_phone'", EditText.class);
    target.change_phone_verify = Utils.findRequiredViewAsType(source, R.id.change_phone_verify, "field 'change_phone_verify'", EditText.class);
    View obtainCodeView = Utils.findRequiredView(source, R.id.change_phone_obtain_code, "field 'change_phone_obtain_code' and method 'setViewClick'");
    // castView fails here if the view at this id is not a TimerTextView.
    target.change_phone_obtain_code = Utils.castView(obtainCodeView, R.id.change_phone_obtain_code, "field 'change_phone_obtain_code'", TimerTextView.class);
    this.obtainCodeView = obtainCodeView;
    // Debounced like the other buttons, so a rapid double tap on get-code reaches setViewClick
    // once.
    obtainCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    // The confirm field is bound even when initPhone later hides it, so the lookup still needs the
    // id in the layout.
    target.change_phone_confirm = Utils.findRequiredViewAsType(source, R.id.change_phone_confirm, "field 'change_phone_confirm'", EditText.class);
    View submitView = Utils.findRequiredView(source, R.id.change_phone_submit, "field 'change_phone_submit' and method 'setViewClick'");
    target.change_phone_submit = Utils.castView(submitView, R.id.change_phone_submit, "field 'change_phone_submit'", TextView.class);
    this.submitView = submitView;
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail on the check above instead of clearing
    // twice.
    this.target = null;

    target.change_phone_back = null;
    target.change_phone = null;
    target.change_phone_verify = null;
    target.change_phone_obtain_code = null;
    target.change_phone_confirm = null;
    target.change_phone_submit = null;

    // Each listener captures target, so removing them drops the views' hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    obtainCodeView.setOnClickListener(null);
    obtainCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
