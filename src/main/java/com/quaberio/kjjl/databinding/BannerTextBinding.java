/*
 * Base binding for a layout that has a Banner and a title TextView: the constructor passes the
 * root and field count on to ViewDataBinding and keeps both views in final public fields.
 */
package com.quaberio.kjjl.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

public abstract class BannerTextBinding extends ViewDataBinding {
    public final Banner banner;
    public final TextView title;

    protected BannerTextBinding(Object _bindingComponent, View _root, int _localFieldCount, Banner banner, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.title = title;
    }
}
