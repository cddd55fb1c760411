/*
 * Connects RegisterActivity's view fields to the views with matching ids under a given root view,
 * and sends clicks on the back, get-code and submit controls to its setViewClick. The constructor
 * keeps those three clickable views so that unbind can later clear the activity's view fields and
 * remove their listeners. unbind can run only once, since a second call finds target null and
 * throws.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null marks the bindings as
   * cleared.
   */
  private RegisterActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their click listeners.
   */
  private View backView;

  private View obtainCodeView;

  private View submitView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not in the layout, and castView checks the view's type;
    // the description strings name the field and method in those errors.
    view = Utils.findRequiredView(source, R.id.register_back, "field 'register_back' and method 'setViewClick'");
    target.register_back = Utils.castView(view, R.id.register_back, "field 'register_back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has just handled,
    // then hands the view to setViewClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.register_user_name = Utils.findRequiredViewAsType(source, R.id.register_user_name, "field 'register_user_name'", EditText.class);
    target.register_user_pwd = Utils.findRequiredViewAsType(source, R.id.register_user_pwd, "field 'register_user_pwd'", EditText.class);
    target.verify_user_pwd = Utils.findRequiredViewAsType(source, R.id.verify_user_pwd, "field 'verify_user_pwd'", EditText.class);
    target.register_verify = Utils.findRequiredViewAsType(source, R.id.register_verify, "field 'register_verify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_obtain_code, "field 'register_obtain_code' and method 'setViewClick'");
    target.register_obtain_code = Utils.castView(view, R.id.register_obtain_code, "field 'register_obtain_code'", TimerTextView.class);
    obtainCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_register, "field 'submit_register' and method 'setViewClick'");
    target.submit_register = Utils.castView(view, R.id.submit_register, "field 'submit_register'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails at once, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.register_back = null;
    target.register_user_name = null;
    target.register_user_pwd = null;
    target.verify_user_pwd = null;
    target.register_verify = null;
    target.register_obtain_code = null;
    target.submit_register = null;

    // Removing the listeners stops the kept views from pointing back to the activity through the
    // click handlers.
    backView.setOnClickListener(null);
    backView = null;
    obtainCodeView.setOnClickListener(null);
    obtainCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
