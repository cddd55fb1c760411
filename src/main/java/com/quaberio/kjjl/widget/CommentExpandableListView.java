/*
 * An expandable list that takes part in AndroidX nested scrolling and reports its full content
 * height. Each nested-scrolling call goes to one NestedScrollingChildHelper made in the
 * constructor, which holds the parent link and the enabled flag. onMeasure replaces the height
 * limit so that every row is measured.
 */
package com.quaberio.kjjl.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class CommentExpandableListView extends ExpandableListView implements NestedScrollingChild {
    private NestedScrollingChildHelper nestedHelper;

    public CommentExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper is built before the enable call below, because that override writes straight
        // into it.
        this.nestedHelper = new NestedScrollingChildHelper(this);
        // Nested scrolling is switched on only from platform level 21; on older levels the helper
        // keeps its default, disabled state.
        if (Build.VERSION.SDK_INT >= 21) {
            setNestedScrollingEnabled(true);
        }
    }

    /**
     * This and the methods that follow override the View methods and hand each call to the helper,
     * so the list's own scroll and fling handling goes through the helper's parent link.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return this.nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return this.nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return this.nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return this.nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return this.nestedHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return this.nestedHelper.isNestedScrollingEnabled();
    }

    // Measure with an effectively unbounded height so every item is laid out.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MIN_VALUE is the AT_MOST mode and Integer.MAX_VALUE >> 2 fits within the size
        // bits of a MeasureSpec, so the parent's height is dropped and the height becomes the
        // total of all rows.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, Integer.MIN_VALUE));
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        this.nestedHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return this.nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        this.nestedHelper.stopNestedScroll();
    }
}
