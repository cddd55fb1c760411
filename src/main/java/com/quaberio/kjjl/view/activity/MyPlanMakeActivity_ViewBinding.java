/*
 * Binds MyPlanMakeActivity's views in the Butter Knife style. The constructor finds the back image
 * and the content frame in the source view, stores them in the activity, and sends clicks on the
 * back image to setBack through a debouncing listener. unbind clears the fields, removes that
 * listener, and throws if it is called a second time.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;

/**
 * Binds the MyPlanMakeActivity back image and fragment container; the back image calls setBack.
 */
public class MyPlanMakeActivity_ViewBinding implements Unbinder {
    private MyPlanMakeActivity target;

    /**
     * Kept so unbind can detach the click listener, which holds a reference to the activity.
     */
    private View viewMyPlanMakeBack;

    public MyPlanMakeActivity_ViewBinding(final MyPlanMakeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.my_plan_make_back, "field 'back' and method 'setBack'");
        target.back = Utils.castView(view, R.id.my_plan_make_back, "field 'back'", ImageView.class);
        viewMyPlanMakeBack = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls setBack
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBack();
            }
        });
        target.my_plan_make_content = Utils.findRequiredViewAsType(source, R.id.my_plan_make_content, "field 'my_plan_make_content'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MyPlanMakeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.my_plan_make_content = null;

        // Removing the listener drops the view's reference back to the target.
        viewMyPlanMakeBack.setOnClickListener(null);
        viewMyPlanMakeBack = null;
    }
}
