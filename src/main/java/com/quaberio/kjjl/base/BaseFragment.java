package com.quaberio.kjjl.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.fenterex.app.librarycore.activity.ActivityBase;
import com.fenterex.app.librarycore.utils.CommonUtils;
import com.quaberio.kjjl.net.HttpListener;
import com.quaberio.kjjl.net.HttpManger;

/**
 * Base of the app's fragments: inflates {@link #getLayoutId()}, binds ButterKnife, then calls
 * {@link #bindViews(View)}, {@link #initListener()} and {@link #initData()}. Each fragment gets
 * one {@link HttpManger} reporting to it, under the three names the subclasses use
 * ({@code httpHelper}, {@code httpManager}, {@code httpPresenter}).
 */
public abstract class BaseFragment extends Fragment implements HttpListener {
    protected Activity activity;
    protected HttpManger httpHelper;
    protected HttpManger httpManager;
    protected HttpManger httpPresenter;

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured here, so a callback arriving before onCreateView sees a null activity.
        activity = getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // A new manager is made each time the view is created, for example after returning from
        // the back stack.
        httpHelper = new HttpManger(this, activity);
        httpManager = httpHelper;
        httpPresenter = httpHelper;
        bindViews(view);
        // initData runs before initListener, so listeners are not yet attached when data loading
        // starts.
        initData();
        initListener();
        return view;
    }

    protected void bindViews(View view) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    @Override
    public void onSuccess(int command, String json) {
    }

    /**
     * Shows the failure message as a toast.
     */
    @Override
    public void onFail(int command, String json) {
        CommonUtils.showToast(activity, json);
    }

    /**
     * Shows the host screen's loading dialog when the host is a library ActivityBase.
     */
    @Override
    public void onLoadingProcess() {
        // A host that is not an ActivityBase shows no loading dialog at all.
        if (activity instanceof ActivityBase) {
            ((ActivityBase) activity).showLoading();
        }
    }

    @Override
    public void onHideProcess() {
        if (activity instanceof ActivityBase) {
            ((ActivityBase) activity).dismissLoading();
        }
    }
}
