/*
 * Binds QuestionNoReplyFragment's loading layout and list view from the inflated view by id, and
 * throws if either is missing or of another type. unbind nulls both fields, clears its own
 * reference, and throws if called a second time.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.weavey.loading.lib.LoadingLayout;

public class QuestionNoReplyFragment_ViewBinding implements Unbinder {
  private QuestionNoReplyFragment target;

  public QuestionNoReplyFragment_ViewBinding(QuestionNoReplyFragment target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.my_question_no_reply_lv = Utils.findRequiredViewAsType(source, R.id.my_question_no_reply_lv, "field 'my_question_no_reply_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    QuestionNoReplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a repeat call is caught by the check above.
    this.target = null;

    target.mLoadingLayout = null;
    target.my_question_no_reply_lv = null;
  }
}
