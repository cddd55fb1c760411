/*
 * Narrows the return types of Glide's RequestBuilder methods to this subclass, so chained calls
 * stay on GlideRequestBuilder and keep its overloads. Each override delegates to the superclass.
 * Most cast the result, which holds only while the superclass returns this builder or a copy of
 * its own class. addListener and the Object, String and File load overloads instead call super and
 * return this.
 */
package com.fenterex.app.librarycore.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.File;

/**
 * TranscodeType is the resource type the request delivers, chosen by GlideRequestManager as
 * Drawable, Bitmap, GifDrawable or any class given to as.
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private: created by GlideRequestManager.as(Class).
     */
    GlideRequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        // The manager passes itself plus its own glide and context fields, so every builder is
        // tied to the manager that created it.
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> optionalFitCenter() {
        return (GlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> listener(com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
        // Listener overloads: listener replaces or adds per super semantics, addListener is overridden below.
        return (GlideRequestBuilder<TranscodeType>) super.listener(listener);
    }

    /**
     * The copy keeps the runtime class, so the cast holds, and changing the copy leaves this
     * builder untouched.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> sizeMultiplier(float value) {
        return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> priority(com.bumptech.glide.Priority level) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(level);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> placeholder(int value) {
        return (GlideRequestBuilder<TranscodeType>) super.placeholder(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean enabled) {
        return (GlideRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(enabled);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> override(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key loadOption) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(loadOption);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> set(com.bumptech.glide.load.Option<Y> option, Y optionValue) {
        return (GlideRequestBuilder<TranscodeType>) super.set(option, optionValue);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transform) {
        return (GlideRequestBuilder<TranscodeType>) super.transform(transform);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> other) {
        // Options set in other are copied onto this builder's options.
        return (GlideRequestBuilder<TranscodeType>) super.apply(other);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> addListener(com.bumptech.glide.request.RequestListener<TranscodeType> listener) {
        // Unlike listener, this keeps the listeners already registered and adds one more;
        // returning this makes a cast unnecessary.
        super.addListener(listener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        // super.load records the model, and returning this rather than the superclass result keeps
        // the subclass type without a cast.
        super.load(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String path) {
        super.load(path);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(File file) {
        super.load(file);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Integer resourceId) {
        // Resource ids go through the superclass result with a cast, like the option setters
        // above.
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }
}
