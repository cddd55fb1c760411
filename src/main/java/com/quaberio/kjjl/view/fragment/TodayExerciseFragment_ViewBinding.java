/*
 * Binds the exercise fragment's loading layout and list view from a root view, and clears both on
 * unbind.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.weavey.loading.lib.LoadingLayout;

public class TodayExerciseFragment_ViewBinding implements Unbinder {
  private TodayExerciseFragment target;

  public TodayExerciseFragment_ViewBinding(TodayExerciseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either view is missing or has another type, naming the field
    // in the message.
    target.mLoadinglayout = Utils.findRequiredViewAsType(source, R.id.exerciseloading, "field 'mLoadinglayout'", LoadingLayout.class);
    target.today_lv = Utils.findRequiredViewAsType(source, R.id.today_lv, "field 'today_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    TodayExerciseFragment target = this.target;
    // A second unbind throws because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadinglayout = null;
    target.today_lv = null;
  }
}
