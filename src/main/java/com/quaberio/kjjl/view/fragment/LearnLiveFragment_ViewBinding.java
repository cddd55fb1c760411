/*
 * Connects LearnLiveFragment's fields to the views of its inflated layout and sends taps on three
 * of them to setLinearLayout. The constructor finds each view in source by id and casts it to the
 * field's type, throwing if the id is missing or the class differs. The three clickable views are
 * also kept in private fields, so unbind can remove their listeners after nulling the fragment's
 * bound fields. unbind works once; a second call throws.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.widget.MyListView;
import com.weavey.loading.lib.LoadingLayout;

public class LearnLiveFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here means the bindings are gone, and unbind then throws.
   */
  private LearnLiveFragment target;

  /**
   * This and the next two fields are the same objects as learn_live_left_tab, learn_live_right_tab
   * and learn_past_year. They are kept so unbind can clear those views' listeners.
   */
  private View learnLiveLeftTabView;

  private View learnLiveRightTabView;

  private View learnPastYearView;

  /**
   * Runs on the UI thread with the layout already inflated into source. Every id below must be in
   * that layout.
   */
  @UiThread
  public LearnLiveFragment_ViewBinding(final LearnLiveFragment target, View source) {
    this.target = target;

    View view;
    // A numeric id instead of an R constant. It must equal the refresh layout's id in the inflated
    // layout, or binding throws.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, 2131297752, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.learn_live_tab = Utils.findRequiredViewAsType(source, R.id.learn_live_tab, "field 'learn_live_tab'", LinearLayout.class);
    // Found first as a plain View so it can be cast into the field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.learn_live_left_tab, "field 'learn_live_left_tab' and method 'setLinearLayout'");
    target.learn_live_left_tab = Utils.castView(view, R.id.learn_live_left_tab, "field 'learn_live_left_tab'", LinearLayout.class);
    learnLiveLeftTabView = view;
    // The debounced listener ignores a click that comes before the main thread has run the
    // re-enable posted after the previous click. A fast double tap therefore calls setLinearLayout
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same setLinearLayout with the tapped view, so that
        // method must decide which one was tapped.
        target.setLinearLayout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.learn_live_right_tab, "field 'learn_live_right_tab' and method 'setLinearLayout'");
    target.learn_live_right_tab = Utils.castView(view, R.id.learn_live_right_tab, "field 'learn_live_right_tab'", LinearLayout.class);
    learnLiveRightTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearLayout(p0);
      }
    });
    target.learn_live_new_past = Utils.findRequiredViewAsType(source, R.id.learn_live_new_past, "field 'learn_live_new_past'", TextView.class);
    target.learn_live_teacher = Utils.findRequiredViewAsType(source, R.id.learn_live_teacher, "field 'learn_live_teacher'", TextView.class);
    target.learn_live_left_drop = Utils.findRequiredViewAsType(source, R.id.learn_live_left_drop, "field 'learn_live_left_drop'", ImageView.class);
    target.learn_live_right_drop = Utils.findRequiredViewAsType(source, R.id.learn_live_right_drop, "field 'learn_live_right_drop'", ImageView.class);
    target.learn_month_rlv = Utils.findRequiredViewAsType(source, R.id.learn_month_rlv, "field 'learn_month_rlv'", RecyclerView.class);
    target.learn_live_slv = Utils.findRequiredViewAsType(source, R.id.learn_live_slv, "field 'learn_live_slv'", ScrollView.class);
    target.learn_past_ll = Utils.findRequiredViewAsType(source, R.id.learn_past_ll, "field 'learn_past_ll'", LinearLayout.class);
    // learn_past_year is a TextView but shares setLinearLayout with the two LinearLayout tabs. The
    // handler receives it as a plain View.
    view = Utils.findRequiredView(source, R.id.learn_past_year, "field 'learn_past_year' and method 'setLinearLayout'");
    target.learn_past_year = Utils.castView(view, R.id.learn_past_year, "field 'learn_past_year'", TextView.class);
    learnPastYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLinearLayout(p0);
      }
    });
    target.learn_past_trankle = Utils.findRequiredViewAsType(source, R.id.learn_past_trankle, "field 'learn_past_trankle'", ImageView.class);
    target.learn_past_live = Utils.findRequiredViewAsType(source, R.id.learn_past_live, "field 'learn_past_live'", ListView.class);
    target.learn_new_live_rlv = Utils.findRequiredViewAsType(source, R.id.learn_new_live_rlv, "field 'learn_new_live_rlv'", RecyclerView.class);
    // No type check here: findRequiredView returns a View, so the field holds a View of any kind.
    target.month_line = Utils.findRequiredView(source, R.id.month_line, "field 'month_line'");
    target.today_live_list = Utils.findRequiredViewAsType(source, R.id.today_live_list, "field 'today_live_list'", LinearLayout.class);
    target.learn_past_live_layout = Utils.findRequiredViewAsType(source, R.id.learn_past_live_layout, "field 'learn_past_live_layout'", LinearLayout.class);
    target.learn_end_live = Utils.findRequiredViewAsType(source, R.id.learn_end_live, "field 'learn_end_live'", MyListView.class);
    target.mOneLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mOneLoadingLayout, "field 'mOneLoadingLayout'", LoadingLayout.class);
    target.learn_new_live_lv = Utils.findRequiredViewAsType(source, R.id.learn_new_live_lv, "field 'learn_new_live_lv'", MyListView.class);
  }

  /**
   * Works on a local copy of target, since this.target is nulled before the fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    LearnLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.learn_live_tab = null;
    target.learn_live_left_tab = null;
    target.learn_live_right_tab = null;
    target.learn_live_new_past = null;
    target.learn_live_teacher = null;
    target.learn_live_left_drop = null;
    target.learn_live_right_drop = null;
    target.learn_month_rlv = null;
    target.learn_live_slv = null;
    target.learn_past_ll = null;
    target.learn_past_year = null;
    target.learn_past_trankle = null;
    target.learn_past_live = null;
    target.learn_new_live_rlv = null;
    target.month_line = null;
    target.today_live_list = null;
    target.learn_past_live_layout = null;
    target.learn_end_live = null;
    target.mOneLoadingLayout = null;
    target.learn_new_live_lv = null;

    // The anonymous listeners captured target, so clearing them stops these three views from
    // keeping the fragment reachable.
    learnLiveLeftTabView.setOnClickListener(null);
    learnLiveLeftTabView = null;
    learnLiveRightTabView.setOnClickListener(null);
    learnLiveRightTabView = null;
    learnPastYearView.setOnClickListener(null);
    learnPastYearView = null;
  }
}
