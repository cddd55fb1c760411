// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad:BaseRecyclerViewAdapterHelper 2.9.50): com.chad.library.a.a.b_2.
package com.chad.library.a.a;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/** BaseViewHolder under its minified name. */
public class b_2 extends BaseViewHolder {

    public b_2(View view) {
        super(view);
    }
}
