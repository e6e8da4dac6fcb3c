// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: h_2 is DiskCacheStrategy: a all, b none, c data, d resource, e automatic.
package e.c.a.o.n;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class h_2 {
    public static final h_2 a = new h_2(DiskCacheStrategy.ALL);
    public static final h_2 b = new h_2(DiskCacheStrategy.NONE);
    public static final h_2 c = new h_2(DiskCacheStrategy.DATA);
    public static final h_2 d = new h_2(DiskCacheStrategy.RESOURCE);
    public static final h_2 e = new h_2(DiskCacheStrategy.AUTOMATIC);

    final DiskCacheStrategy real;

    private h_2(DiskCacheStrategy real) {
        this.real = real;
    }

    public DiskCacheStrategy real() {
        return real;
    }
}
