package com.quaberio.kjjl.widget;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one banner page: a single ImageView.
 */
public class BannerViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public BannerViewHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
