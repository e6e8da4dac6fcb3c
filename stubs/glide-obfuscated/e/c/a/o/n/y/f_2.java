// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: f_2 is InternalCacheDiskCacheFactory, a disk cache in the app's cache folder.
package e.c.a.o.n.y;

import android.content.Context;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

public class f_2 implements DiskCache.Factory {
    private final InternalCacheDiskCacheFactory real;

    public f_2(Context context, String folder, long size) {
        real = new InternalCacheDiskCacheFactory(context, folder, size);
    }

    @Override
    public DiskCache build() {
        return real.build();
    }
}
