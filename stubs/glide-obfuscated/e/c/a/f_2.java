// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: f_2 is GlideBuilder; a(i) sets the memory cache, a(f_2) the disk cache.
package e.c.a;

import com.bumptech.glide.GlideBuilder;

public class f_2 {
    final GlideBuilder real;

    public f_2(GlideBuilder real) {
        this.real = real;
    }

    public f_2 a(e.c.a.o.n.y.i memoryCache) {
        real.setMemoryCache(memoryCache);
        return this;
    }

    public f_2 a(e.c.a.o.n.y.f_2 diskCache) {
        real.setDiskCache(diskCache);
        return this;
    }
}
