/*
 * Connects SupplyActivity's fields to views in an inflated layout and routes clicks on the avatar
 * text and the submit button to setViewClick. The constructor looks up each view by resource id
 * and fails with the quoted field description if a required view is missing or has the wrong type.
 * It keeps the two clickable views so unbind can detach their listeners.
 */
package com.quaberio.kjjl.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaberio.kjjl.widget.CircleImageView;

public class SupplyActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a second unbind finds it null and throws.
     */
    private SupplyActivity target;

    private View view2131297911;
    private View view2131297902;

    public SupplyActivity_ViewBinding(SupplyActivity target, View source) {
        this.target = target;

        View view;
        target.supply_avatar = Utils.findRequiredViewAsType(source, 2131297910, "field 'supply_avatar'", CircleImageView.class);
        view = Utils.findRequiredView(source, 2131297911, "field 'supply_avatar_tv' and method 'setViewClick'");
        target.supply_avatar_tv = Utils.castView(view,  2131297911, "field 'supply_avatar_tv'", TextView.class);
        view2131297911 = view;
        // The debouncing listener drops clicks that arrive in quick succession before forwarding
        // to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setViewClick(clicked);
            }
        });
        target.supply_user_name = Utils.findRequiredViewAsType(source, 2131297915, "field 'supply_user_name'", EditText.class);
        target.supply_qq = Utils.findRequiredViewAsType(source, 2131297914, "field 'supply_qq'", EditText.class);
        view = Utils.findRequiredView(source, 2131297902, "field 'submit_supply' and method 'setViewClick'");
        target.submit_supply = Utils.castView(view, 2131297902, "field 'submit_supply'", TextView.class);
        view2131297902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.setViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SupplyActivity target = this.target;
        // Calling unbind a second time is rejected here, because the stored views are already null
        // at that point.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.supply_avatar = null;
        target.supply_avatar_tv = null;
        target.supply_user_name = null;
        target.supply_qq = null;
        target.submit_supply = null;

        // Removing the listeners means these views no longer reach the activity through the
        // anonymous listeners that capture it.
        view2131297911.setOnClickListener(null);
        view2131297911 = null;
        view2131297902.setOnClickListener(null);
        view2131297902 = null;
    }
}
