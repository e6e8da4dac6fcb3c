package com.mivaro.mobile.epa.utils.image;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

public final class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    /**
     * This is one eighth of the heap limit; with a 256 MiB limit it comes to 33554432 bytes. The
     * cast applies to maxMemory() before the division.
     */
    private final int maxCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setMemoryCache(new LruResourceCache(maxCacheSize));
        // 52428800 bytes is 50 × 1024 × 1024, passed together with the name "glide".
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide", 52428800));
    }
}
