/*
 * Finds each view of SettingActivity's layout in source and assigns it to the matching activity
 * field, throwing IllegalStateException if one is missing. Each of the six clickable rows and
 * buttons gets a debounced listener that calls the single setView(v), which then dispatches on the
 * view id. Their View references are held here so unbind can remove the listeners. unbind also
 * nulls all nine bound fields and throws if called twice.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Views that have listeners are kept here so unbind can detach them after the activity fields
   * are nulled.
   */
  private View settingBackView;

  private View changePwdView;

  private View nowVersionView;

  private View clearCacheView;

  private View editCodeView;

  private View quitBtnView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.setting_back, "field 'setting_back' and method 'setView'");
    target.setting_back = Utils.castView(view, R.id.setting_back, "field 'setting_back'", ImageView.class);
    settingBackView = view;
    // Passing v lets setView tell the six sources apart by id, since they all call the same
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setView(v);
      }
    });
    // top_line is declared as a plain View, so no cast or type check is needed.
    target.top_line = Utils.findRequiredView(source, R.id.top_line, "field 'top_line'");
    view = Utils.findRequiredView(source, R.id.change_pwd, "field 'change_pwd' and method 'setView'");
    target.change_pwd = Utils.castView(view, R.id.change_pwd, "field 'change_pwd'", LinearLayout.class);
    changePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setView(v);
      }
    });
    target.version_code = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'version_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'clear_cache' and method 'setView'");
    target.clear_cache = Utils.castView(view, R.id.clear_cache, "field 'clear_cache'", LinearLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setView(v);
      }
    });
    // now_version gets a listener too, though setView has no branch for its id.
    view = Utils.findRequiredView(source, R.id.now_version, "field 'now_version' and method 'setView'");
    target.now_version = Utils.castView(view, R.id.now_version, "field 'now_version'", LinearLayout.class);
    nowVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setView(v);
      }
    });
    target.cache_size = Utils.findRequiredViewAsType(source, R.id.cache_size, "field 'cache_size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_code, "field 'edit_code' and method 'setView'");
    target.edit_code = Utils.castView(view, R.id.edit_code, "field 'edit_code'", LinearLayout.class);
    editCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.quit_btn, "field 'quit_btn' and method 'setView'");
    target.quit_btn = Utils.castView(view, R.id.quit_btn, "field 'quit_btn'", Button.class);
    quitBtnView = view;
    // The logout button is bound even when initView later hides it; the listener stays attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setView(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.setting_back = null;
    target.top_line = null;
    target.change_pwd = null;
    target.version_code = null;
    target.clear_cache = null;
    target.now_version = null;
    target.cache_size = null;
    target.edit_code = null;
    target.quit_btn = null;

    // Clearing each listener drops the views' path back to the activity through these callbacks.
    settingBackView.setOnClickListener(null);
    settingBackView = null;
    changePwdView.setOnClickListener(null);
    changePwdView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    nowVersionView.setOnClickListener(null);
    nowVersionView = null;
    editCodeView.setOnClickListener(null);
    editCodeView = null;
    quitBtnView.setOnClickListener(null);
    quitBtnView = null;
  }
}
