/*
 * Fills QuestionAllFragment's loading layout, refresh container and RecyclerView fields from its
 * root view, then clears them on unbind. Each lookup is required and throws IllegalStateException
 * when the id is missing or the view has a different type. unbind throws the same exception if it
 * runs a second time, because target is nulled on the first call.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quaberio.kjjl.R;
import com.weavey.loading.lib.LoadingLayout;

public class QuestionAllFragment_ViewBinding implements Unbinder {
  private QuestionAllFragment target;

  public QuestionAllFragment_ViewBinding(QuestionAllFragment target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, 2131297455, "field 'mLoadingLayout'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuestionAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.refresh = null;
    target.rlv = null;
  }
}
