// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout 1.0.5.1): com.scwang.smartrefresh.layout.SmartRefreshLayout.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A frame around one content child (the view written inside it in the layout). Pulling the
 * content down past the header's height and releasing starts a refresh: the header stays in view
 * and the refresh listener is called; pulling up at the end does the same with the footer and the
 * load-more listener, when load more is enabled. finishRefresh / finishLoadmore put the content
 * back (after the header or footer has shown for at least one second). Header and footer come
 * from the global creators.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final float DRAG_RATE = 0.5f;
    private static final int MIN_BUSY_MILLIS = 1000;

    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private final int touchSlop;
    private View contentView;
    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableLoadmore;
    private boolean manualLoadmore;
    private RefreshState state = RefreshState.None;
    private long busySince;
    private float downY;
    private int spinner;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildCount() > 0 ? getChildAt(0) : null;
        refreshHeader = sHeaderCreater != null
                ? sHeaderCreater.createRefreshHeader(getContext(), this) : new ClassicsHeader(getContext());
        refreshFooter = sFooterCreater != null
                ? sFooterCreater.createRefreshFooter(getContext(), this) : new ClassicsFooter(getContext());
        addView(refreshHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(refreshFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (primaryColors != null) {
            refreshHeader.setPrimaryColors(primaryColors);
            refreshFooter.setPrimaryColors(primaryColors);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveSpinner(spinner);
    }

    /**
     * The first colour is the header and footer background. Only stored: the creators call it
     * while the header and footer are made, and onFinishInflate applies it.
     */
    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        // Colours given after onFinishInflate are only stored here and never reach the header or
        // footer, unlike the library, which also passes them to both at once.
        primaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            primaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Enables load more unless setEnableLoadmore has set it. */
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        if (!manualLoadmore) {
            enableLoadmore = listener != null;
        }
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        manualLoadmore = true;
        enableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        finish(RefreshState.Refreshing);
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        finish(RefreshState.Loading);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (state != RefreshState.None) {
                    return false;
                }
                float dy = ev.getY() - downY;
                return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == RefreshState.Refreshing || state == RefreshState.Loading) {
                    return true;
                }
                float dy = ev.getY() - downY;
                int offset = (int) (dy * DRAG_RATE);
                if (dy > 0 && canPullDown()) {
                    moveSpinner(offset);
                    setState(offset >= refreshHeader.getView().getHeight()
                            ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (dy < 0 && canPullUp()) {
                    moveSpinner(offset);
                    setState(-offset >= refreshFooter.getView().getHeight()
                            ? RefreshState.ReleaseToLoad : RefreshState.PullToUpLoad);
                } else {
                    moveSpinner(0);
                    setState(RefreshState.None);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == RefreshState.ReleaseToRefresh) {
                    moveSpinner(refreshHeader.getView().getHeight());
                    startBusy(RefreshState.Refreshing);
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else if (state == RefreshState.ReleaseToLoad) {
                    moveSpinner(-refreshFooter.getView().getHeight());
                    startBusy(RefreshState.Loading);
                    if (loadmoreListener != null) {
                        loadmoreListener.onLoadmore(this);
                    }
                } else if (state != RefreshState.Refreshing && state != RefreshState.Loading) {
                    moveSpinner(0);
                    setState(RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canPullDown() {
        return contentView == null || !contentView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return enableLoadmore && (contentView == null || !contentView.canScrollVertically(1));
    }

    /** Moves the content by offset px (down when positive), the header and footer with it. */
    private void moveSpinner(int offset) {
        // The content, header and footer jump straight to the new offset with no animation, unlike
        // the library, which animates the move back to rest and into the refreshing or loading
        // position.
        spinner = offset;
        if (contentView != null) {
            contentView.setTranslationY(offset);
        }
        if (refreshHeader != null) {
            View header = refreshHeader.getView();
            header.setTranslationY(offset - header.getHeight());
            View footer = refreshFooter.getView();
            footer.setTranslationY(footer.getHeight() + offset);
        }
    }

    private void startBusy(RefreshState busy) {
        busySince = SystemClock.uptimeMillis();
        setState(busy);
    }

    private void finish(final RefreshState busy) {
        long delay = Math.max(0, MIN_BUSY_MILLIS - (SystemClock.uptimeMillis() - busySince));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == busy) {
                    moveSpinner(0);
                    setState(RefreshState.None);
                }
            }
        }, delay);
    }

    private void setState(RefreshState newState) {
        if (newState != state) {
            RefreshState oldState = state;
            state = newState;
            refreshHeader.onStateChanged(this, oldState, newState);
            refreshFooter.onStateChanged(this, oldState, newState);
        }
    }
}
