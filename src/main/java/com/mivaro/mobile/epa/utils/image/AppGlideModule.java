package com.mivaro.mobile.epa.utils.image;

import android.content.Context;

import e.c.a.f_2;
import e.c.a.o.n.y.i;

public final class AppGlideModule extends e.c.a.q.a_2 {

    /**
     * This is one eighth of the heap limit; with a 256 MiB limit it comes to 33554432 bytes. The
     * cast applies to maxMemory() before the division.
     */
    private final int maxCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void a(Context context, f_2 builder) {
        builder.a(new i(maxCacheSize));
        // 52428800 bytes is 50 × 1024 × 1024, passed together with the name "glide".
        builder.a(new e.c.a.o.n.y.f_2(context, "glide", 52428800));
    }
}
