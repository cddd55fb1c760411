/*
 * Configures the app-wide Glide instance with a 30 MiB memory cache and a disk cache directory
 * named glide, and turns off reading Glide modules from the manifest.
 */
package com.fenterex.app.librarycore.utils;

import android.content.Context;

import com.bumptech.glide.module.AppGlideModule;

public class CustomGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {
        super.applyOptions(context, builder);
        // 31457280 = 30 × 1024 × 1024 bytes, used for the memory cache and for the internal disk
        // fallback.
        long cacheSize = 31457280; //30m

        builder.setMemoryCache(new com.bumptech.glide.load.engine.cache.LruResourceCache(cacheSize));

        // With an external cache directory the disk cache may grow to 60 MiB (62914560 bytes) and
        // prefers external storage; otherwise it is limited to 30 MiB in internal storage.
        if (context.getExternalCacheDir() != null) {
            builder.setDiskCache(new com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory(context, "glide", 1024 * 1024 * 60));
        } else {
            builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, "glide", cacheSize));
        }
    }

    // 声明是否使用清单文件中的配置信息
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }


}
