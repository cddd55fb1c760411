/*
 * Declares a topic screen whose grid, two-button radio group and pager are bound from its layout.
 * It registers as a LoadingLayout reload listener and as the SmartRefresh refresh and load-more
 * listener types.
 */
package com.quaberio.kjjl.view.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.quaberio.kjjl.R;
import com.quaberio.kjjl.base.BaseFragment;
import com.quaberio.kjjl.widget.MyGridView;
import com.weavey.loading.lib.LoadingLayout;

/**
 * 专题
 */

public class QuestionTopicFragment extends BaseFragment implements LoadingLayout.OnReloadListener, OnRefreshListener, OnLoadmoreListener {


    /**
     * MyGridView is the app's own grid class, bound the same way as the standard widgets.
     */
    @BindView(R.id.gv)
    MyGridView gv;
    @BindView(R.id.rg)
    RadioGroup rg;
    /**
     * rb1 and rb2 are bound separately from rg, so each button can be checked or read directly.
     */
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    public void onReload(View v) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
    }

}
