/*
 * CoordinatorLayout behavior that hides a FloatingActionButton while content scrolls down and
 * brings it back when content scrolls up. onStartNestedScroll accepts vertical scrolls,
 * onNestedScroll picks a direction from the consumed vertical distance, and the private animations
 * slide the button below the edge and back. The isAnimatingOut flag, set and cleared by the hide
 * animation's listener, stops a second hide from starting while one is running.
 */
package com.fenterex.app.librarycore.utils;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenterex.app.librarycore.R;

public class ScrollAwareBehavior extends FloatingActionButton.Behavior {
    /**
     * One interpolator is shared by every instance and by both directions.
     */
    private static final Interpolator animationInterpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
    private boolean isAnimatingOut = false;

    /**
     * CoordinatorLayout creates behaviors named in layout XML through this two-argument
     * constructor; the context and attributes are ignored.
     */
    public ScrollAwareBehavior(Context context, AttributeSet attrs) {
        super();
    }

    private void animateOut(final FloatingActionButton button) {
        if (Build.VERSION.SDK_INT >= 14) {
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(button);
            // Moves the button down by its height plus its bottom margin so it clears the edge;
            // for example, a 56 px button with a 16 px margin moves 72 px.
            animator.translationY(button.getHeight() + getMarginBottom(button));
            animator.setInterpolator(animationInterpolator);
            animator.withLayer();
            animator.setListener(new ViewPropertyAnimatorListener() {
                @Override
                public void onAnimationCancel(View view) {
                    // A cancelled hide clears the flag so the next downward scroll can start
                    // another.
                    isAnimatingOut = false;
                }

                @Override
                public void onAnimationEnd(View view) {
                    isAnimatingOut = false;
                    // Marking the button invisible is what lets a later upward scroll pass the
                    // visibility check and call animateIn.
                    view.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationStart(View view) {
                    isAnimatingOut = true;
                }
            });
            animator.start();
        } else {
            // Below API 14 the fab_out animation runs for 200 ms, and the button is hidden with
            // hide() when it ends.
            Animation anim = AnimationUtils.loadAnimation(button.getContext(), R.anim.fab_out);
            anim.setInterpolator(animationInterpolator);
            anim.setDuration(200);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isAnimatingOut = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isAnimatingOut = false;
                    button.hide();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            button.startAnimation(anim);
        }
    }


    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // 2: vertical scroll axis
        return nestedScrollAxes == 2 || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        // A positive dyConsumed means a downward scroll was consumed. The hide starts only while
        // the button is visible and no hide is already running, so a stream of scroll events
        // starts it once.
        if (dyConsumed > 0 && !isAnimatingOut && child.getVisibility() == View.VISIBLE) {
            // user is scrolling down, hide the FAB
            animateOut(child);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // user is scrolling up, show the FAB
            animateIn(child);
        }
    }

    private void animateIn(FloatingActionButton button) {
        // show() first makes the button visible again, because the hide left it invisible and
        // moved down.
        button.show();
        if (Build.VERSION.SDK_INT >= 14) {
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(button);
            animator.translationY(0f);
            animator.setInterpolator(animationInterpolator);
            animator.withLayer();
            // ViewCompat.animate returns the same animator for a view, so clearing the listener
            // stops the hide listener from making the button invisible again when this animation
            // ends.
            animator.setListener((ViewPropertyAnimatorListener) null);
            animator.start();
        }
    }

    private int getMarginBottom(View v) {
        int marginBottom = 0;
        final ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        // Without margin layout params the offset is the button height alone.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return marginBottom;
    }
}
