/*
 * Wires LoginActivity's views from a root View: each field is looked up by id and cast, and the
 * six clickable views get a DebouncingOnClickListener that forwards to setViewClick. The
 * constructor fills the target's fields and keeps its own references to the clickable views.
 * unbind reverses this, clearing every field and listener. unbind works once only, because the
 * cleared target makes a second call throw.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null first in unbind; a null value means the bindings were already cleared.
   */
  private LoginActivity target;

  /**
   * Kept, like the other view fields below, so unbind can detach the listener attached to it.
   */
  private View viewActivityLogin;

  private View viewLoginBack;

  private View viewLoginForgetPwd;

  private View viewLoginToMain;

  private View viewLoginToRegister;

  private View viewLogin;

  /**
   * findRequiredView throws when an id is missing from source; the description string names the
   * field and method in that failure message.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_login, "field 'activity_login' and method 'setViewClick'");
    target.activity_login = Utils.castView(view, R.id.activity_login, "field 'activity_login'", RelativeLayout.class);
    viewActivityLogin = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not run
    // setViewClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_back, "field 'login_back' and method 'setViewClick'");
    target.login_back = Utils.castView(view, R.id.login_back, "field 'login_back'", ImageView.class);
    viewLoginBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    // The two text fields and tvVersion only need a typed lookup, because no click method is
    // attached to them.
    target.login_user_name = Utils.findRequiredViewAsType(source, R.id.login_user_name, "field 'login_user_name'", EditText.class);
    target.login_user_pwd = Utils.findRequiredViewAsType(source, R.id.login_user_pwd, "field 'login_user_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_forget_pwd, "field 'login_forget_pwd' and method 'setViewClick'");
    target.login_forget_pwd = Utils.castView(view, R.id.login_forget_pwd, "field 'login_forget_pwd'", TextView.class);
    viewLoginForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_to_register, "field 'login_to_register' and method 'setViewClick'");
    target.login_to_register = Utils.castView(view, R.id.login_to_register, "field 'login_to_register'", TextView.class);
    viewLoginToRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_to_main, "field 'login_to_main' and method 'setViewClick'");
    target.login_to_main = Utils.castView(view, R.id.login_to_main, "field 'login_to_main'", TextView.class);
    viewLoginToMain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'setViewClick'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local lets the field be cleared at once, so a repeated call fails at the
    // null check before touching any view.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_login = null;
    target.login_back = null;
    target.login_user_name = null;
    target.login_user_pwd = null;
    target.login_forget_pwd = null;
    target.login_to_register = null;
    target.login_to_main = null;
    target.login = null;
    target.tvVersion = null;

    // Clearing the listeners releases the anonymous classes, which hold the final target captured
    // in the constructor.
    viewActivityLogin.setOnClickListener(null);
    viewActivityLogin = null;
    viewLoginBack.setOnClickListener(null);
    viewLoginBack = null;
    viewLoginForgetPwd.setOnClickListener(null);
    viewLoginForgetPwd = null;
    viewLoginToMain.setOnClickListener(null);
    viewLoginToMain = null;
    viewLoginToRegister.setOnClickListener(null);
    viewLoginToRegister = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
