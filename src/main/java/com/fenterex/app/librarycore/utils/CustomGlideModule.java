package com.fenterex.app.librarycore.utils;

import android.content.Context;

import com.bumptech.glide.o.a_2;

public class CustomGlideModule extends a_2 {

    @Override
    public void a(Context context, com.bumptech.glide.d_2 builder) {
        super.a(context, builder);
        // 31457280 bytes is 30 * 1024 * 1024, used as the memory cache size and as the internal
        // disk cache size.
        long cacheSize = 31457280; //30m

        builder.a(new com.bumptech.glide.load.o.b0.h(cacheSize));

        // With an external cache dir, the disk cache named "glide" gets 60 MB (62914560 bytes);
        // without one it falls back to the 30 MB size.
        if (context.getExternalCacheDir() != null) {
            builder.a(new com.bumptech.glide.load.o.b0.f_2(context, "glide", 1024 * 1024 * 60));
        } else {
            builder.a(new com.bumptech.glide.load.o.b0.g_2(context, "glide", cacheSize));
        }
    }

    // 声明是否使用清单文件中的配置信息
    @Override
    public boolean a() {
        return false;
    }


}
