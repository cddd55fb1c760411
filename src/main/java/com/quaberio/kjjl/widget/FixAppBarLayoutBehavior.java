/*
 * An AppBarLayout behavior that stops a running app-bar fling when a new touch starts. On a down
 * event it reads, by reflection, the field named mScroller from the class two levels above its
 * runtime class. If that field holds an OverScroller, its animation is aborted before the normal
 * intercept logic runs.
 */
package com.quaberio.kjjl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, so only the start of a touch aborts the fling.
        if (motionEvent.getAction() == 0) {
            Object readPrivateField = readPrivateField(this, "mScroller");
            if (readPrivateField != null && (readPrivateField instanceof OverScroller)) {
                ((OverScroller) readPrivateField).abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(coordinatorLayout, appBarLayout, motionEvent);
    }

    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    private Object readPrivateField(Object target, String fieldName) {
        Object value = null;
        try {
            // The lookup starts from the runtime class's grandparent, so a subclass of this
            // behavior would search a different class.
            Field declaredField = target.getClass().getSuperclass().getSuperclass().getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            value = declaredField.get(target);
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }
}
