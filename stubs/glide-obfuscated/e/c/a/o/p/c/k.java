// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: k is DownsampleStrategy, how far a large image is scaled down as it is decoded, with its
// rounding g_2.
package e.c.a.o.p.c;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public abstract class k {
    public enum g_2 {
        MEMORY, QUALITY
    }

    public abstract float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

    public abstract g_2 getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

    /** The same strategy as Glide's type. */
    public DownsampleStrategy real() {
        return new DownsampleStrategy() {
            @Override
            public float getScaleFactor(int sw, int sh, int rw, int rh) {
                return k.this.getScaleFactor(sw, sh, rw, rh);
            }

            @Override
            public SampleSizeRounding getSampleSizeRounding(int sw, int sh, int rw, int rh) {
                return k.this.getSampleSizeRounding(sw, sh, rw, rh) == g_2.MEMORY
                        ? SampleSizeRounding.MEMORY : SampleSizeRounding.QUALITY;
            }
        };
    }
}
