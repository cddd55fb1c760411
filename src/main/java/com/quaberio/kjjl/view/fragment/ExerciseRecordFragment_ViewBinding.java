/*
 * Binds the record fragment's loading layout and list by id with Butter Knife; both views are
 * required, and a missing id throws. unbind nulls the two fields and throws IllegalStateException
 * if called a second time, since the first call clears target.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.weavey.loading.lib.LoadingLayout;

public class ExerciseRecordFragment_ViewBinding implements Unbinder {
  private ExerciseRecordFragment target;

  public ExerciseRecordFragment_ViewBinding(ExerciseRecordFragment target, View source) {
    this.target = target;

    target.record_loading = Utils.findRequiredViewAsType(source, R.id.record_loading, "field 'record_loading'", LoadingLayout.class);
    target.record_lv = Utils.findRequiredViewAsType(source, R.id.record_lv, "field 'record_lv'", ListView.class);
  }

  @Override
  public void unbind() {
    ExerciseRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.record_loading = null;
    target.record_lv = null;
  }
}
