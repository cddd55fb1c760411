/*
 * Connects TopicDetailActivity's fields to views found in the source view by id, and fails with a
 * message naming the field when a required view is missing or has the wrong type. The back and
 * reply views also get debouncing click listeners that forward to setViewClick. unbind clears
 * every field and both listeners, and it can run only once.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.widget.CircleImageView;
import com.quaberio.kjjl.widget.CommentExpandableListView;
import com.weavey.loading.lib.LoadingLayout;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  private TopicDetailActivity target;

  /**
   * Keep the two clickable views so unbind can remove their listeners.
   */
  private View view2131297988;

  private View view2131297984;

  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.qa_avatar = Utils.findRequiredViewAsType(source, R.id.qa_avatar, "field 'qa_avatar'", CircleImageView.class);
    target.topic_detail_user_id = Utils.findRequiredViewAsType(source, R.id.topic_detail_user_id, "field 'topic_detail_user_id'", TextView.class);
    target.topic_detail_time = Utils.findRequiredViewAsType(source, R.id.topic_detail_time, "field 'topic_detail_time'", TextView.class);
    target.topic_detail_msg = Utils.findRequiredViewAsType(source, R.id.topic_detail_msg, "field 'topic_detail_msg'", TextView.class);
    target.topic_detail_replyNum = Utils.findRequiredViewAsType(source, R.id.topic_detail_replyNum, "field 'topic_detail_replyNum'", TextView.class);
    // Kept as a plain View first, so the listener can be attached after the cast.
    view = Utils.findRequiredView(source, R.id.topic_detail_reply, "field 'topic_detail_reply' and method 'setViewClick'");
    target.topic_detail_reply = Utils.castView(view, R.id.topic_detail_reply, "field 'topic_detail_reply'", TextView.class);
    view2131297988 = view;
    // Ignores rapid repeated taps, so one burst of taps calls setViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
    target.topic_detail_zan = Utils.findRequiredViewAsType(source, R.id.topic_detail_zan, "field 'topic_detail_zan'", ImageView.class);
    target.topic_detail_zan_tv = Utils.findRequiredViewAsType(source, R.id.topic_detail_zan_tv, "field 'topic_detail_zan_tv'", TextView.class);
    target.reply_list = Utils.findRequiredViewAsType(source, R.id.reply_list, "field 'reply_list'", CommentExpandableListView.class);
    view = Utils.findRequiredView(source, R.id.topic_detail_back, "field 'topic_detail_back' and method 'setViewClick'");
    target.topic_detail_back = Utils.castView(view, R.id.topic_detail_back, "field 'topic_detail_back'", ImageView.class);
    view2131297984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    // A second unbind throws because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.qa_avatar = null;
    target.topic_detail_user_id = null;
    target.topic_detail_time = null;
    target.topic_detail_msg = null;
    target.topic_detail_replyNum = null;
    target.topic_detail_reply = null;
    target.topic_detail_zan = null;
    target.topic_detail_zan_tv = null;
    target.reply_list = null;
    target.topic_detail_back = null;

    // Removing the listeners releases their reference to the activity.
    view2131297988.setOnClickListener(null);
    view2131297988 = null;
    view2131297984.setOnClickListener(null);
    view2131297984 = null;
  }
}
