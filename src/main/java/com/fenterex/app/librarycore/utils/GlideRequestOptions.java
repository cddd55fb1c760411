/*
 * RequestOptions subclass whose setters return GlideRequestOptions, so option chains built by
 * callers and by GlideRequestManager.setRequestOptions keep the subclass type. Each override
 * delegates to the superclass and casts the result. The exception is lock, which calls super and
 * returns this.
 */
package com.fenterex.app.librarycore.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Final, so every cast here targets exactly this class and no further subclass can change what the
 * superclass hands back.
 */
public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    @Override
    public GlideRequestOptions lock() {
        // Marks the options as locked and returns this same instance rather than a copy.
        super.lock();
        return this;
    }

    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean flag) {
        return (GlideRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public GlideRequestOptions clone() {
        // Returns an independent copy of the same class, so changes to the copy leave these
        // options untouched.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions sizeMultiplier(float value) {
        return (GlideRequestOptions) super.sizeMultiplier(value);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestOptions priority(com.bumptech.glide.Priority level) {
        return (GlideRequestOptions) super.priority(level);
    }

    @Override
    public GlideRequestOptions placeholder(int value) {
        return (GlideRequestOptions) super.placeholder(value);
    }

    @Override
    public GlideRequestOptions onlyRetrieveFromCache(boolean enabled) {
        return (GlideRequestOptions) super.onlyRetrieveFromCache(enabled);
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions signature(com.bumptech.glide.load.Key loadOption) {
        return (GlideRequestOptions) super.signature(loadOption);
    }

    @Override
    public <Y> GlideRequestOptions set(com.bumptech.glide.load.Option<Y> option, Y optionValue) {
        return (GlideRequestOptions) super.set(option, optionValue);
    }

    @Override
    public GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transform) {
        return (GlideRequestOptions) super.transform(transform);
    }

    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> other) {
        // Options set in other are copied onto these; GlideRequestManager relies on this to turn
        // plain RequestOptions into this class.
        return (GlideRequestOptions) super.apply(other);
    }

    @Override
    public GlideRequestOptions autoClone() {
        // Locks these options so that later setters work on a copy instead of changing the shared
        // instance.
        return (GlideRequestOptions) super.autoClone();
    }
}
