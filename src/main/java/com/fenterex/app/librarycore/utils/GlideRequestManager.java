package com.fenterex.app.librarycore.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.n.m;

import java.io.File;

/**
 * Makes every builder it hands out a GlideRequestBuilder, so the casts in its other methods hold.
 */
public class GlideRequestManager extends com.bumptech.glide.j {

    public GlideRequestManager(com.bumptech.glide.c_2 glide, com.bumptech.glide.n.h lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public GlideRequestBuilder<Drawable> b() {
        return (GlideRequestBuilder<Drawable>) super.b();
    }

    @Override
    public GlideRequestBuilder<com.bumptech.glide.load.q.h.c_2> c() {
        return (GlideRequestBuilder<com.bumptech.glide.load.q.h.c_2>) super.c();
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
        // Builds the typed builder directly; every other builder-returning call here goes through
        // this one.
        return new GlideRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    public GlideRequestBuilder<Bitmap> a() {
        return (GlideRequestBuilder<Bitmap>) super.a();
    }

    @Override
    public GlideRequestBuilder<Drawable> a(String path) {
        return (GlideRequestBuilder<Drawable>) super.a(path);
    }

    @Override
    public GlideRequestBuilder<Drawable> a(File file) {
        return (GlideRequestBuilder<Drawable>) super.a(file);
    }

    @Override
    public GlideRequestBuilder<Drawable> a(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.a(resourceId);
    }

    @Override
    protected void a(com.bumptech.glide.q.f_2 requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.a(requestOptions);
        } else {
            super.a(new GlideRequestOptions().a(requestOptions));
        }
    }

}
