/*
 * Binds LearnedActivity's back button, loading layout and history list from source into the
 * matching fields. It wires the back button to setLearned_back through a debouncing listener.
 * unbind clears those fields and the back listener; it may run only once, and calling it again
 * throws IllegalStateException.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.R;
import com.weavey.loading.lib.LoadingLayout;

public class LearnedActivity_ViewBinding implements Unbinder {
    private LearnedActivity target;

    /**
     * Held only so unbind can detach its click listener.
     */
    private View viewLearnedBack;

    public LearnedActivity_ViewBinding(final LearnedActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.learned_back, "field 'learned_back' and method 'setLearned_back'");
        target.learned_back = Utils.castView(view, R.id.learned_back, "field 'learned_back'", ImageView.class);
        viewLearnedBack = view;
        // setLearned_back takes no argument, so the clicked view p0 is not used.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setLearned_back();
            }
        });
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.learned_elv = Utils.findRequiredViewAsType(source, R.id.learned_elv, "field 'learned_elv'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        LearnedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.learned_back = null;
        target.mLoadingLayout = null;
        target.learned_elv = null;

        viewLearnedBack.setOnClickListener(null);
        viewLearnedBack = null;
    }
}
