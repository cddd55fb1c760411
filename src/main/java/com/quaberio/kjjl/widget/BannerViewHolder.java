package com.quaberio.kjjl.widget;

import android.widget.ImageView;

import com.youth.banner.holder.BannerImageHolder;

/**
 * Holder of one banner page: a single ImageView (the banner library's image holder).
 */
public class BannerViewHolder extends BannerImageHolder {

    /**
     * The ImageView becomes this holder's item view.
     */
    public BannerViewHolder(ImageView imageView) {
        super(imageView);
    }
}
