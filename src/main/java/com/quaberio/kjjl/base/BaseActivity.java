package com.quaberio.kjjl.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import butterknife.ButterKnife;

import com.fenterex.app.librarycore.activity.ActivityBase;
import com.fenterex.app.librarycore.http.RequestCanceller;
import com.fenterex.app.librarycore.utils.CommonUtils;
import com.quaberio.kjjl.net.HttpListener;
import com.quaberio.kjjl.net.HttpManger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Base of the app's screens, on top of the library's {@link ActivityBase} (loading dialog,
 * activity stack, request canceller).
 * <p>
 * Two kinds of subclass use it. Most extend it raw and only supply hooks: the base sets the
 * content view from {@link #getLayoutId()} (when not 0), binds ButterKnife, then runs
 * {@link #beforeInit()}, {@link #initStatusBar()}, {@link #initView(Bundle)}, {@link #initEvent()}
 * and {@link #initData()}. Subclasses that name a concrete binding class as {@code B}
 * (ActivitySplash, ActivityGuide) set their content view themselves with
 * {@code DataBindingUtil.setContentView} after {@code super.onCreate}, so for them the base
 * inflates nothing and runs no hooks. A subclass that keeps {@code B} as ViewDataBinding
 * (MainActivity) is treated like a raw one.
 * <p>
 * Each screen gets one {@link HttpManger} reporting to it, reachable as {@code httpManager} and
 * {@code httpHelper}.
 *
 * @param <B> the data-binding class of the screen's layout
 * @param <S> the Retrofit service type served by {@link #canceller}
 */
public abstract class BaseActivity<B extends ViewDataBinding, S> extends ActivityBase implements HttpListener {
    /** The screen itself, under the names the subclasses use. */
    public Activity context;
    public Activity mActivity;
    public Activity mContext;
    /** The library canceller, typed with the screen's service so {@code getApi()} returns it. */
    public RequestCanceller<S> canceller;
    public HttpManger httpManager;
    public HttpManger httpHelper;

    public abstract int getLayoutId();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mActivity = this;
        mContext = this;
        // This field hides the library field of the same name. The copy gives subclasses the
        // canceller typed with S.
        canceller = super.canceller;
        httpManager = new HttpManger(this, this);
        // The same object under a second name, not a second manager.
        httpHelper = httpManager;
        // The fields above are set before this return, so binding subclasses still get context and
        // httpManager. They get no ButterKnife binding and no hooks.
        if (bindsOwnLayout()) {
            return;
        }
        // A layout id of 0 leaves the content view alone, but ButterKnife still binds and every
        // hook still runs.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        // Binds after setContentView so the views exist, and before the hooks so bound fields are
        // filled when initView runs.
        ButterKnife.bind(this);
        beforeInit();
        initStatusBar();
        initView(savedInstanceState);
        initEvent();
        initData();
    }

    /**
     * True when the subclass declares a binding class narrower than ViewDataBinding as its first
     * type argument.
     */
    private boolean bindsOwnLayout() {
        // Only the direct superclass is checked. A screen extending another non-generic screen
        // gets a plain Class here and counts as raw.
        Type superType = getClass().getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            return false;
        }
        Type bindingType = ((ParameterizedType) superType).getActualTypeArguments()[0];
        // A type variable or a parameterized type is not a Class, so it gives false. So does B
        // given as ViewDataBinding itself.
        return bindingType instanceof Class && bindingType != ViewDataBinding.class;
    }

    protected void beforeInit() {
    }

    protected void initStatusBar() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initEvent() {
    }

    public void initData() {
    }

    public void showToast(String message) {
        CommonUtils.showToast(this, message);
    }

    /**
     * Shows the library loading dialog with the given text as its title.
     */
    public void showLoading(String message) {
        // The title is set before showing, so it stays until the next call changes it.
        loadingDialog.setTitleText(message);
        showLoading();
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void navigateTo(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openActivity(Class<?> cls) {
        navigateTo(cls);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onSuccess(int command, String json) {
    }

    /**
     * Shows the failure message as a toast.
     */
    @Override
    public void onFail(int command, String json) {
        showToast(json);
    }

    @Override
    public void onLoadingProcess() {
        // Shows the dialog with whatever title it was last given.
        showLoading();
    }

    @Override
    public void onHideProcess() {
        hideLoading();
    }
}
