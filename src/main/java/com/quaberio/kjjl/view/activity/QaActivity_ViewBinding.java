/*
 * Connects QaActivity's annotated fields to views found under the given source view. Taps on the
 * follow, back and login views go to setViewClick through debouncing listeners. Each lookup is
 * required, so a missing id or a wrong view type fails when binding rather than later. unbind
 * clears every field and listener and may run only once.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.widget.CircleImageView;
import com.quaberio.kjjl.widget.CommentExpandableListView;
import com.weavey.loading.lib.LoadingLayout;

public class QaActivity_ViewBinding implements Unbinder {
  private QaActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View qaIsFocusView;

  private View qaBackView;

  private View qaLoginView;

  public QaActivity_ViewBinding(QaActivity target, View source) {
    this.target = target;

    // Reused in turn for each of the three clickable ids.
    View view;
    target.qa_avatar = Utils.findRequiredViewAsType(source, R.id.qa_avatar, "field 'qa_avatar'", CircleImageView.class);
    target.qa_user_id = Utils.findRequiredViewAsType(source, R.id.qa_user_id, "field 'qa_user_id'", TextView.class);
    target.qa_time = Utils.findRequiredViewAsType(source, R.id.qa_time, "field 'qa_time'", TextView.class);
    target.qa_msg = Utils.findRequiredViewAsType(source, R.id.qa_msg, "field 'qa_msg'", TextView.class);
    target.qa_seeNum = Utils.findRequiredViewAsType(source, R.id.qa_seeNum, "field 'qa_seeNum'", TextView.class);
    // The description string names both the field and the click method, for the error raised if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.qa_isFocus, "field 'qa_isFocus' and method 'setViewClick'");
    target.qa_isFocus = Utils.castView(view, R.id.qa_isFocus, "field 'qa_isFocus'", LinearLayout.class);
    qaIsFocusView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to setViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    target.qa_isFocus_iv = Utils.findRequiredViewAsType(source, R.id.qa_isFocus_iv, "field 'qa_isFocus_iv'", ImageView.class);
    target.qa_isFocus_tv = Utils.findRequiredViewAsType(source, R.id.qa_isFocus_tv, "field 'qa_isFocus_tv'", TextView.class);
    target.qa_count = Utils.findRequiredViewAsType(source, R.id.qa_count, "field 'qa_count'", TextView.class);
    target.answer_list = Utils.findRequiredViewAsType(source, R.id.answer_list, "field 'answer_list'", CommentExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.qa_back, "field 'qa_back' and method 'setViewClick'");
    target.qa_back = Utils.castView(view, R.id.qa_back, "field 'qa_back'", ImageView.class);
    qaBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.qa_not_login_ll = Utils.findRequiredViewAsType(source, R.id.qa_not_login_ll, "field 'qa_not_login_ll'", LinearLayout.class);
    target.qa_reply_info = Utils.findRequiredViewAsType(source, R.id.qa_reply_info, "field 'qa_reply_info'", TextView.class);
    target.qa_rlv = Utils.findRequiredViewAsType(source, R.id.qa_rlv, "field 'qa_rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.qa_login, "field 'qa_login' and method 'setViewClick'");
    target.qa_login = Utils.castView(view, R.id.qa_login, "field 'qa_login'", Button.class);
    qaLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.activityQa = Utils.findRequiredViewAsType(source, R.id.activity_qa, "field 'activityQa'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    QaActivity target = this.target;
    // A null target marks the bindings as cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qa_avatar = null;
    target.qa_user_id = null;
    target.qa_time = null;
    target.qa_msg = null;
    target.qa_seeNum = null;
    target.qa_isFocus = null;
    target.qa_isFocus_iv = null;
    target.qa_isFocus_tv = null;
    target.qa_count = null;
    target.answer_list = null;
    target.qa_back = null;
    target.mLoadingLayout = null;
    target.qa_not_login_ll = null;
    target.qa_reply_info = null;
    target.qa_rlv = null;
    target.qa_login = null;
    target.rv1 = null;
    target.activityQa = null;

    // The listeners hold the target captured in the constructor, so removing them drops these
    // views' references to the activity.
    qaIsFocusView.setOnClickListener(null);
    qaIsFocusView = null;
    qaBackView.setOnClickListener(null);
    qaBackView = null;
    qaLoginView.setOnClickListener(null);
    qaLoginView = null;
  }
}
