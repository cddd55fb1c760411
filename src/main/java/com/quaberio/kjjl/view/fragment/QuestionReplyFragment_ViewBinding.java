/*
 * Binds QuestionReplyFragment's loading layout (by a literal id) and list view (by its R constant)
 * from the inflated view, and throws if either is absent or of another type. unbind nulls both
 * fields and throws if it is run twice.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.weavey.loading.lib.LoadingLayout;

public class QuestionReplyFragment_ViewBinding implements Unbinder {
  private QuestionReplyFragment target;

  public QuestionReplyFragment_ViewBinding(QuestionReplyFragment target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, 2131297764, "field 'mLoadingLayout'", LoadingLayout.class);
    target.my_question_reply_lv = Utils.findRequiredViewAsType(source, R.id.my_question_reply_lv, "field 'my_question_reply_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    QuestionReplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second call fails at the check above.
    this.target = null;

    target.mLoadingLayout = null;
    target.my_question_reply_lv = null;
  }
}
