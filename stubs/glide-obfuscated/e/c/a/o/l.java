// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: l is Transformation, a change made to each loaded bitmap.
package e.c.a.o;

import android.graphics.Bitmap;

public interface l extends com.bumptech.glide.load.Transformation<Bitmap> {
}
