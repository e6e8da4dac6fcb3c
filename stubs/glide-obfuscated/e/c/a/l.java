// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: l is RequestManager, which starts and stops the loads of a context. a(Class) begins a load of
// that class, a() of a bitmap, b() of a drawable, c() of a GIF; a(model) loads a drawable;
// a(d_2) adds default options, b(d_2) replaces them. a is the Glide and b the context.
package e.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.RequestManager;

import e.c.a.p.h_2;
import e.c.a.p.m;
import e.c.a.s.d_2;

public class l {
    protected final e_2 a;
    protected final Context b;
    final RequestManager real;
    d_2 defaults;

    public l(e_2 glide, h_2 lifecycle, m treeNode, Context context) {
        this(glide, new RequestManager(glide.real, lifecycle, treeNode, context), context);
    }

    l(e_2 glide, RequestManager real, Context context) {
        this.a = glide;
        this.b = context;
        this.real = real;
    }

    public <ResourceType> k<ResourceType> a(Class<ResourceType> resourceClass) {
        return new k<ResourceType>(a, this, resourceClass, b);
    }

    public k<Bitmap> a() {
        return a(Bitmap.class).a(d_2.b(Bitmap.class));
    }

    public k<Drawable> b() {
        return a(Drawable.class);
    }

    public k<e.c.a.o.p.g.c_2> c() {
        return a(e.c.a.o.p.g.c_2.class).a(d_2.b(e.c.a.o.p.g.c_2.class));
    }

    public k a(Object model) {
        return b().a(model);
    }

    public k<Drawable> a(String url) {
        return b().a(url);
    }

    public k<Drawable> a(Uri uri) {
        return b().a(uri);
    }

    public k<Drawable> a(Integer resourceId) {
        return b().a(resourceId);
    }

    public l a(d_2 options) {
        defaults = defaults == null ? options.clone() : defaults.clone().a(options);
        return this;
    }

    protected void b(d_2 options) {
        defaults = options.clone();
    }
}
