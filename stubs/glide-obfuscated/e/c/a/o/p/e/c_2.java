// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: c_2 is DrawableTransitionOptions.
package e.c.a.o.p.e;

import android.graphics.drawable.Drawable;

import e.c.a.m;

public final class c_2 extends m<c_2, Drawable> {
}
