/*
 * A LinearLayoutManager that sizes the RecyclerView to the total of its items along the layout
 * axis when either measure spec is not EXACTLY. onMeasure walks the positions in order and fetches
 * and measures each one through measureChild. measureChild writes the child's decorated size plus
 * margins into the shared childSize array, then recycles the view. Sizes are summed along the
 * axis, the cross-axis size comes from the first item, and summing stops once the total reaches a
 * bounded size.
 */
package com.quaberio.kjjl.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

public class FullyLinearLayout extends LinearLayoutManager {
    /**
     * The reflected field is cached for all instances after the first lookup.
     */
    private static Field insetsDirtyField = null;
    /**
     * Cleared after the first reflection failure and never set again, so later calls skip the
     * lookup.
     */
    private static boolean reflectionEnabled = true;
    /**
     * Scratch output of measureChild: index 0 is the width and index 1 the height, both including
     * margins and decorations. A position that is not measured adds the size left over from the
     * previous one.
     */
    private int[] childSize = new int[2];
    private int defaultChildSize;
    private int overScrollMode;
    private RecyclerView recyclerView;
    private boolean skipChildMeasure;
    private Rect tempRect = new Rect();

    /**
     * Mode 0 is UNSPECIFIED, so a child measured with this spec takes its natural size along the
     * layout axis.
     */
    public static int makeUnspecifiedSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, 0);
    }

    private static void disableReflection() {
        reflectionEnabled = false;
    }

    // Flags the layout params' cached decoration insets as stale through reflection.
    private static void setInsetsDirty(RecyclerView.LayoutParams layoutParams) {
        if (reflectionEnabled) {
            try {
                if (insetsDirtyField == null) {
                    // The field is private to RecyclerView.LayoutParams, so it is found by name
                    // and made accessible.
                    insetsDirtyField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                    insetsDirtyField.setAccessible(true);
                }
                insetsDirtyField.set(layoutParams, true);
            } catch (NoSuchFieldException | IllegalAccessException unused) {
                // A missing field or denied access turns reflection off for every later call
                // rather than retrying.
                disableReflection();
            }
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        // Mode 0 is UNSPECIFIED, so these flags mean that a size bound was given; 1073741824 below
        // is the EXACTLY mode.
        boolean hasWidthSize = widthMode != 0;
        boolean hasHeightSize = heightMode != 0;
        boolean exactWidth = widthMode == 1073741824;
        boolean exactHeight = heightMode == 1073741824;
        int makeUnspecifiedSpec = makeUnspecifiedSpec();
        // The default measurement runs only when both dimensions are EXACTLY; otherwise the size
        // is computed here from the items.
        if (!exactWidth || !exactHeight) {
            boolean vertical = getOrientation() == 1;
            initChildSize(widthSize, heightSize, vertical);
            // Clears the recycler's scrap and cached views before children are fetched one at a
            // time.
            recycler.clear();
            // The loop runs to the adapter's count, but positions at or beyond the state's count
            // are not measured.
            int stateItemCount = state.getItemCount();
            int itemCount = getItemCount();
            int contentWidth = 0;
            int contentHeight = 0;
            if (vertical) {
                for (int position = 0; position < itemCount; position++) {
                    if (!this.skipChildMeasure) {
                        if (position < stateItemCount) {
                            // A vertical list measures each child at the available width and an
                            // unspecified height.
                            measureChild(recycler, position, widthSize, makeUnspecifiedSpec, this.childSize);
                        } else {
                            skipChild(position);
                        }
                    }
                    contentHeight += this.childSize[1];
                    if (position == 0) {
                        contentWidth = this.childSize[0];
                    }
                    // With an AT_MOST height of 500 and rows of 200, the totals go 200, 400, 600,
                    // and the loop stops after the third row.
                    if (hasHeightSize && contentHeight >= heightSize) {
                        break;
                    }
                }
            } else {
                for (int position = 0; position < itemCount; position++) {
                    if (!this.skipChildMeasure) {
                        if (position < stateItemCount) {
                            measureChild(recycler, position, makeUnspecifiedSpec, heightSize, this.childSize);
                        } else {
                            skipChild(position);
                        }
                    }
                    contentWidth += this.childSize[0];
                    if (position == 0) {
                        contentHeight = this.childSize[1];
                    }
                    if (hasWidthSize && contentWidth >= widthSize) {
                        break;
                    }
                }
            }
            int measuredWidth;
            if (exactWidth) {
                measuredWidth = widthSize;
            } else {
                // Padding is added once, and a bounded spec caps the result: content of 600 plus
                // padding of 20 under AT_MOST 500 gives 500.
                measuredWidth = contentWidth + (getPaddingLeft() + getPaddingRight());
                if (hasWidthSize) {
                    measuredWidth = Math.min(measuredWidth, widthSize);
                }
            }
            int measuredHeight;
            if (exactHeight) {
                measuredHeight = heightSize;
            } else {
                measuredHeight = contentHeight + (getPaddingTop() + getPaddingBottom());
                if (hasHeightSize) {
                    measuredHeight = Math.min(measuredHeight, heightSize);
                }
            }
            setMeasuredDimension(measuredWidth, measuredHeight);
            // Mode 1 over-scrolls only if the content scrolls. Here over-scroll is set to 2
            // (never) when the content fits within the bound, and to 0 (always) otherwise.
            if (this.recyclerView != null && this.overScrollMode == 1) {
                boolean fitsContent = vertical && (!hasHeightSize || measuredHeight < heightSize)
                        || !vertical && (!hasWidthSize || measuredWidth < widthSize);
                ViewCompat.setOverScrollMode(this.recyclerView, fitsContent ? 2 : 0);
            }
            return;
        }
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    @Override
    public void setOrientation(int orientation) {
        int[] sizes = this.childSize;
        // A real orientation change invalidates the remembered sizes; zeroing them lets
        // initChildSize seed them again on the next measure.
        if (sizes != null && getOrientation() != orientation) {
            sizes[0] = 0;
            sizes[1] = 0;
        }
        super.setOrientation(orientation);
    }

    private void initChildSize(int width, int height, boolean vertical) {
        int[] sizes = this.childSize;
        // Seeds the sizes only when both are zero: the full width and defaultChildSize for a
        // vertical list, or defaultChildSize and the full height for a horizontal one.
        if (sizes[0] == 0 && sizes[1] == 0) {
            if (vertical) {
                sizes[0] = width;
                sizes[1] = this.defaultChildSize;
                return;
            }
            sizes[0] = this.defaultChildSize;
            sizes[1] = height;
        }
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredSize) {
        View child;
        try {
            // For an out-of-range position, measuredSize is left unchanged, so the caller reuses
            // the previous item's size.
            child = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException unused) {
            return;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int horizontalMargin = layoutParams.leftMargin + layoutParams.rightMargin;
        int verticalMargin = layoutParams.topMargin + layoutParams.bottomMargin;
        // Insets are marked stale before measuring so the decorations are asked afresh, and again
        // afterwards so the real layout pass recomputes them.
        setInsetsDirty(layoutParams);
        calculateItemDecorationsForChild(child, this.tempRect);
        int horizontalDecoration = getLeftDecorationWidth(child) + getRightDecorationWidth(child);
        int verticalDecoration = getTopDecorationHeight(child) + getBottomDecorationHeight(child);
        // Each child spec takes padding, margins and decoration out of the given spec and honours
        // the child's layout width or height.
        child.measure(RecyclerView.LayoutManager.getChildMeasureSpec(widthSpec, horizontalPadding + horizontalMargin + horizontalDecoration, layoutParams.width, canScrollHorizontally()),
                RecyclerView.LayoutManager.getChildMeasureSpec(heightSpec, verticalPadding + verticalMargin + verticalDecoration, layoutParams.height, canScrollVertically()));
        measuredSize[0] = getDecoratedMeasuredWidth(child) + layoutParams.leftMargin + layoutParams.rightMargin;
        measuredSize[1] = getDecoratedMeasuredHeight(child) + layoutParams.bottomMargin + layoutParams.topMargin;
        setInsetsDirty(layoutParams);
        // The view goes back to the pool at once, so no measured child stays attached.
        recycler.recycleView(child);
    }

    private void skipChild(int position) {
    }

    protected FullyLinearLayout() {
        super(null);
    }
}
