/*
 * Connects LearnVideoFragment's view fields to the views in its inflated layout, and sends clicks
 * on the video bar to the fragment; unbind undoes both. The constructor needs the layout already
 * in source, because each lookup searches it by id. unbind may run only once, and it clears every
 * field the constructor set.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.quaberio.kjjl.widget.CustomExpandableListView;
import com.weavey.loading.lib.LoadingLayout;

public class LearnVideoFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private LearnVideoFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's own field has been
   * nulled.
   */
  private View learnVideoBarView;

  public LearnVideoFragment_ViewBinding(final LearnVideoFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view has another class.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.learn_video_lv = Utils.findRequiredViewAsType(source, R.id.learn_video_lv, "field 'learn_video_lv'", ListView.class);
    target.learn_goods_scroll = Utils.findRequiredViewAsType(source, R.id.learn_goods_scroll, "field 'learn_goods_scroll'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.learn_video_bar, "field 'learn_video_bar' and method 'setLearn_video_bar'");
    target.learn_video_bar = Utils.castView(view, R.id.learn_video_bar, "field 'learn_video_bar'", ImageView.class);
    learnVideoBarView = view;
    // The debouncing listener drops repeat taps that come before the main thread runs again, so a
    // quick double tap calls setLearn_video_bar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setLearn_video_bar();
      }
    });
    target.learn_goods_elv = Utils.findRequiredViewAsType(source, R.id.learn_goods_elv, "field 'learn_goods_elv'", CustomExpandableListView.class);
    target.learn_video_elv = Utils.findRequiredViewAsType(source, R.id.learn_video_elv, "field 'learn_video_elv'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    LearnVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.learn_video_lv = null;
    target.learn_goods_scroll = null;
    target.learn_video_bar = null;
    target.learn_goods_elv = null;
    target.learn_video_elv = null;

    learnVideoBarView.setOnClickListener(null);
    learnVideoBarView = null;
  }
}
