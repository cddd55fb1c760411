package com.fenterex.app.librarycore.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.load.m;
import com.bumptech.glide.load.q.d.l;
import com.bumptech.glide.q.a_2;

/**
 * Narrows the return type of each option call to GlideRequestOptions so chained calls keep this
 * type.
 */
public final class GlideRequestOptions extends com.bumptech.glide.q.f_2 implements Cloneable {
    @Override
    public GlideRequestOptions B() {
        // Returns this after calling super instead of casting its result.
        super.B();
        return this;
    }

    @Override
    public GlideRequestOptions C() {
        // Each override only casts the super result; super must return this same instance type or
        // the cast fails.
        return (GlideRequestOptions) super.C();
    }

    @Override
    public GlideRequestOptions D() {
        return (GlideRequestOptions) super.D();
    }

    @Override
    public GlideRequestOptions E() {
        return (GlideRequestOptions) super.E();
    }

    @Override
    public GlideRequestOptions b(boolean flag) {
        return (GlideRequestOptions) super.b(flag);
    }

    @Override
    public GlideRequestOptions clone() {
        // clone must yield a GlideRequestOptions, which holds because the object is one.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions a(float value) {
        return (GlideRequestOptions) super.a(value);
    }

    @Override
    public GlideRequestOptions a(com.bumptech.glide.load.o.j strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    @Override
    public GlideRequestOptions a(com.bumptech.glide.g_2 level) {
        return (GlideRequestOptions) super.a(level);
    }

    @Override
    public GlideRequestOptions a(int value) {
        return (GlideRequestOptions) super.a(value);
    }

    @Override
    public GlideRequestOptions a(boolean enabled) {
        return (GlideRequestOptions) super.a(enabled);
    }

    @Override
    public GlideRequestOptions a(int width, int height) {
        return (GlideRequestOptions) super.a(width, height);
    }

    @Override
    public GlideRequestOptions a(com.bumptech.glide.load.g_2 loadOption) {
        return (GlideRequestOptions) super.a(loadOption);
    }

    @Override
    public <Y> GlideRequestOptions a(com.bumptech.glide.load.h<Y> option, Y optionValue) {
        return (GlideRequestOptions) super.a(option, optionValue);
    }

    @Override
    public GlideRequestOptions a(Class<?> resourceClass) {
        return (GlideRequestOptions) super.a(resourceClass);
    }

    @Override
    public GlideRequestOptions a(l strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    @Override
    public GlideRequestOptions a(m<Bitmap> transform) {
        return (GlideRequestOptions) super.a(transform);
    }

    @Override
    public GlideRequestOptions a(a_2<?> other) {
        // Merges options from another set into this one.
        return (GlideRequestOptions) super.a(other);
    }

    @Override
    public GlideRequestOptions a() {
        return (GlideRequestOptions) super.a();
    }
}
