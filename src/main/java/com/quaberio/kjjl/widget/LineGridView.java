/*
 * A GridView that draws its own cell dividers, reports its full content height and ignores move
 * gestures. After the children are drawn, dispatchDraw derives the column count from the first
 * child's width and draws a right or bottom edge for each child by its position. It then extends
 * vertical lines across the empty cells of a short last row.
 */
package com.quaberio.kjjl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.quaberio.kjjl.R;

public class LineGridView extends GridView {
    public LineGridView(Context context) {
        super(context);
    }

    public LineGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public LineGridView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Draws divider lines between the grid cells and fills the empty cells of the last row.
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View childAt = getChildAt(0);
        if (childAt == null || childAt.getWidth() == 0) {
            return;
        }
        int width = getWidth();
        int width2 = childAt.getWidth();
        // A 1080-pixel grid with 360-pixel cells gives 3 columns; spacing is not counted, so the
        // integer division can round down.
        int columns = width / width2;
        int childCount = getChildCount();
        // A new stroke Paint in the line colour resource is built on every draw.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getContext().getResources().getColor(R.color.line));
        int index = 0;
        while (index < childCount) {
            View child = getChildAt(index);
            int position = index + 1;
            // Positions are 1-based, and the last cell of a full row gets only a bottom line.
            if (position % columns == 0) {
                canvas.drawLine((float) child.getLeft(), (float) child.getBottom(), (float) child.getRight(), (float) child.getBottom(), paint);
            } else if (position > childCount - (childCount % columns)) {
                canvas.drawLine((float) child.getRight(), (float) child.getTop(), (float) child.getRight(), (float) child.getBottom(), paint);
            } else {
                // All other cells get both a right line and a bottom line.
                canvas.drawLine((float) child.getRight(), (float) child.getTop(), (float) child.getRight(), (float) child.getBottom(), paint);
                canvas.drawLine((float) child.getLeft(), (float) child.getBottom(), (float) child.getRight(), (float) child.getBottom(), paint);
            }
            index = position;
        }
        // For the same 7 children, 3 - 1 = 2 vertical lines are drawn, at the last child's right
        // edge and one cell width further on.
        int remainder = childCount % columns;
        if (remainder != 0) {
            View lastChild = getChildAt(childCount - 1);
            for (int cell = 0; cell < columns - remainder; cell++) {
                canvas.drawLine((float) (lastChild.getRight() + (lastChild.getWidth() * cell)), (float) lastChild.getTop(), (float) (lastChild.getRight() + (lastChild.getWidth() * cell)), (float) lastChild.getBottom(), paint);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Action 2 is ACTION_MOVE; returning true without calling super keeps moves from the grid
        // and its children, so dragging does not scroll it.
        if (motionEvent.getAction() == 2) {
            return true;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    // Measure with an effectively unbounded height so every item is laid out.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 replaces the parent's height, so all rows are
        // measured.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, Integer.MIN_VALUE));
    }
}
