/*
 * Draws three animated bars and redraws itself about every 50 ms while it is visible. onDraw works
 * out each bar's height from the current uptime, so the animation keeps no state between frames.
 * onDraw schedules the next frame itself, and onVisibilityChanged starts the loop again when the
 * view becomes visible.
 */
package com.quaberio.kjjl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * "Live now" indicator: three vertical bars that rise and fall out of step while the view is
 * shown.
 */
public class BeatView extends View {

    /**
     * Bars and gaps share 2*BAR_COUNT-1 equal slots across the width.
     */
    private static final int BAR_COUNT = 3;
    private static final long FRAME_MILLIS = 50;
    /**
     * The time one bar takes to rise and fall once.
     */
    private static final long PERIOD_MILLIS = 900;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF5722"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 16 dp in pixels. resolveSize uses it when the spec leaves the size open, caps it under
        // an AT_MOST spec, and replaces it under an EXACTLY spec.
        int defaultSize = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec),
                resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a content width of 50 px gives 5 slots of 10 px; the bars fill slots 0, 2 and
        // 4, and slots 1 and 3 are gaps.
        float slot = width / (float) (2 * BAR_COUNT - 1);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < BAR_COUNT; i++) {
            // Each bar runs the same sine wave, shifted by a third of the period.
            double phase = 2 * Math.PI * ((now + i * PERIOD_MILLIS / BAR_COUNT) % PERIOD_MILLIS)
                    / PERIOD_MILLIS;
            // The sine term stays in 0..1, so a bar is between 30% and 100% of the height; at a
            // height of 40 px that is 12 to 40 px.
            float barHeight = height * (0.3f + 0.7f * (float) (0.5 + 0.5 * Math.sin(phase)));
            float left = getPaddingLeft() + 2 * i * slot;
            float bottom = getPaddingTop() + height;
            canvas.drawRect(left, bottom - barHeight, left + slot, bottom, paint);
        }
        // Not posting while hidden ends the loop; while visible, each frame posts the next.
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(FRAME_MILLIS);
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // Starts again the frame loop that onDraw stopped while the view was hidden.
            invalidate();
        }
    }
}
