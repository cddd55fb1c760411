/*
 * Binds ChangePassWordActivity's three password fields, submit button and back icon from the
 * layout. Clicks on both buttons go to the single setCheckNewPw handler along with the clicked
 * view. The two clickable views are kept so unbind can remove their listeners. Each lookup is
 * required, so a missing id fails in the constructor, and unbind throws if called a second time.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

public class ChangePassWordActivity_ViewBinding implements Unbinder {
  private ChangePassWordActivity target;

  private View pwBackView;

  private View submitView;

  public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target, View source) {
    this.target = target;

    View pwBackView = Utils.findRequiredView(source, R.id.pw_back, "field 'pw_back' and method 'setCheckNewPw'");
    target.pw_back = Utils.castView(pwBackView, R.id.pw_back, "field 'pw_back'", ImageView.class);
    this.pwBackView = pwBackView;
    pwBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so setCheckNewPw can switch on its id; the submit button
        // below does the same.
        target.setCheckNewPw(p0);
      }
    });
    target.oldPw = Utils.findRequiredViewAsType(source, R.id.old_pw, "field 'oldPw'", EditText.class);
    target.newPw = Utils.findRequiredViewAsType(source, R.id.new_pw, "field 'newPw'", EditText.class);
    target.checkNewPw = Utils.findRequiredViewAsType(source, R.id.checkNewPw, "field 'checkNewPw'", EditText.class);
    View submitView = Utils.findRequiredView(source, R.id.sumbit_new_pw, "field 'sumbit_new_pw' and method 'setCheckNewPw'");
    target.sumbit_new_pw = Utils.castView(submitView, R.id.sumbit_new_pw, "field 'sumbit_new_pw'", Button.class);
    this.submitView = submitView;
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCheckNewPw(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.pw_back = null;
    target.oldPw = null;
    target.newPw = null;
    target.checkNewPw = null;
    target.sumbit_new_pw = null;

    // The anonymous listeners capture target, so they are removed to drop the views' hold on the
    // activity.
    pwBackView.setOnClickListener(null);
    pwBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
