package com.quaberio.kjjl.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * RecyclerView divider drawn from a drawable resource after every item (androidx's decoration with
 * the given drawable). The margin is not applied; the one caller passes 0.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation, int drawableRes, int margin) {
        super(context, orientation);
        // The given drawable replaces the theme's default divider. orientation is VERTICAL or
        // HORIZONTAL, as in the androidx class.
        setDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}
