/*
 * Connects ReceivePwdActivity's view fields to the views with matching ids under a given root
 * view, and sends clicks on the back, next-step, get-code and submit controls to its setViewClick.
 * The constructor fills each field in turn and keeps the four clickable views so their listeners
 * can be removed later. unbind clears the activity's view fields and those listeners and can run
 * only once, since a second call finds target null and throws.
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
import com.quaberio.kjjl.widget.TimerTextView;

public class ReceivePwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null is what marks the
   * bindings as cleared.
   */
  private ReceivePwdActivity target;

  /**
   * The four clickable views are kept here only so unbind can remove their click listeners.
   */
  private View backView;

  private View nextStepView;

  private View obtainCodeView;

  private View submitView;

  public ReceivePwdActivity_ViewBinding(final ReceivePwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not in the layout, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.received_pwd_back, "field 'received_pwd_back' and method 'setViewClick'");
    // castView checks that the found view is an ImageView before storing it in the activity's
    // field.
    target.received_pwd_back = Utils.castView(view, R.id.received_pwd_back, "field 'received_pwd_back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores clicks that come too soon after one it has just handled,
    // then passes the view on so setViewClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.received_pwd_title = Utils.findRequiredViewAsType(source, R.id.received_pwd_title, "field 'received_pwd_title'", TextView.class);
    target.received_first_step_layout = Utils.findRequiredViewAsType(source, R.id.received_first_step_layout, "field 'received_first_step_layout'", RelativeLayout.class);
    target.received_user_name = Utils.findRequiredViewAsType(source, R.id.received_user_name, "field 'received_user_name'", EditText.class);
    target.received_pwd_error_info = Utils.findRequiredViewAsType(source, R.id.received_pwd_error_info, "field 'received_pwd_error_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_step, "field 'next_step' and method 'setViewClick'");
    target.next_step = Utils.castView(view, R.id.next_step, "field 'next_step'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    target.received_second_step_layout = Utils.findRequiredViewAsType(source, R.id.received_second_step_layout, "field 'received_second_step_layout'", RelativeLayout.class);
    target.received_phone = Utils.findRequiredViewAsType(source, R.id.received_phone, "field 'received_phone'", TextView.class);
    target.received_pwd_verify = Utils.findRequiredViewAsType(source, R.id.received_pwd_verify, "field 'received_pwd_verify'", EditText.class);
    // The get-code control must be a TimerTextView, since the activity calls its timer methods.
    view = Utils.findRequiredView(source, R.id.received_pwd_obtain_code, "field 'received_pwd_obtain_code' and method 'setViewClick'");
    target.received_pwd_obtain_code = Utils.castView(view, R.id.received_pwd_obtain_code, "field 'received_pwd_obtain_code'", TimerTextView.class);
    obtainCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setViewClick(v);
      }
    });
    target.received_pwd = Utils.findRequiredViewAsType(source, R.id.received_pwd, "field 'received_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_pwd_info, "field 'submit_pwd_info' and method 'setViewClick'");
    target.submit_pwd_info = Utils.castView(view, R.id.submit_pwd_info, "field 'submit_pwd_info'", TextView.class);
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
    ReceivePwdActivity target = this.target;
    // A second unbind fails at once, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected once the activity no longer
    // uses them.
    target.received_pwd_back = null;
    target.received_pwd_title = null;
    target.received_first_step_layout = null;
    target.received_user_name = null;
    target.received_pwd_error_info = null;
    target.next_step = null;
    target.received_second_step_layout = null;
    target.received_phone = null;
    target.received_pwd_verify = null;
    target.received_pwd_obtain_code = null;
    target.received_pwd = null;
    target.submit_pwd_info = null;

    // Listeners are removed and the kept views dropped, so the views no longer point back to the
    // activity through the click handlers.
    backView.setOnClickListener(null);
    backView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    obtainCodeView.setOnClickListener(null);
    obtainCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
