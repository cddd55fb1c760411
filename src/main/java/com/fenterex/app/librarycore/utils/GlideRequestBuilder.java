package com.fenterex.app.librarycore.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.m;
import com.bumptech.glide.load.q.d.l;
import com.bumptech.glide.q.a_2;

import java.io.File;

/**
 * Narrows every builder call to GlideRequestBuilder so chains keep typed access to these
 * overrides.
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.i<TranscodeType> implements Cloneable {
    /**
     * Package-private: created by GlideRequestManager.a(Class).
     */
    GlideRequestBuilder(com.bumptech.glide.c_2 glide, com.bumptech.glide.j requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> C() {
        // Casts rely on super returning this same builder (or its clone) instance.
        return (GlideRequestBuilder<TranscodeType>) super.C();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> D() {
        return (GlideRequestBuilder<TranscodeType>) super.D();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> E() {
        return (GlideRequestBuilder<TranscodeType>) super.E();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.b(flag);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> b(com.bumptech.glide.q.e_2<TranscodeType> listener) {
        // Listener overloads: b replaces or adds per super semantics, a is overridden below.
        return (GlideRequestBuilder<TranscodeType>) super.b(listener);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(float value) {
        return (GlideRequestBuilder<TranscodeType>) super.a(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(com.bumptech.glide.load.o.j strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(com.bumptech.glide.g_2 level) {
        return (GlideRequestBuilder<TranscodeType>) super.a(level);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(int value) {
        return (GlideRequestBuilder<TranscodeType>) super.a(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(boolean enabled) {
        return (GlideRequestBuilder<TranscodeType>) super.a(enabled);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.a(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(com.bumptech.glide.load.g_2 loadOption) {
        return (GlideRequestBuilder<TranscodeType>) super.a(loadOption);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> a(com.bumptech.glide.load.h<Y> option, Y optionValue) {
        return (GlideRequestBuilder<TranscodeType>) super.a(option, optionValue);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.a(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(l strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(m<Bitmap> transform) {
        return (GlideRequestBuilder<TranscodeType>) super.a(transform);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(a_2<?> other) {
        return (GlideRequestBuilder<TranscodeType>) super.a(other);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(com.bumptech.glide.q.e_2<TranscodeType> listener) {
        // Returns this directly instead of casting the super result.
        super.a(listener);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Object model) {
        // The load-model overloads return this, so later chained options apply to the same
        // builder.
        super.a(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(String path) {
        super.a(path);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(File file) {
        super.a(file);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(Integer resourceId) {
        // The resource id overload keeps the cast because it returns the super result.
        return (GlideRequestBuilder<TranscodeType>) super.a(resourceId);
    }
}
