// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: d_2 is RequestOptions. The one-letter names are the obfuscated ones the callers use:
// a(int, int) override, a(i) priority, a(h_2) disk cache strategy, a(boolean) skip the memory
// cache, b(boolean) only from cache, a(float) size multiplier, b(Drawable)/c(int) placeholder,
// a(Drawable)/a(int) error, b(int) fallback, a(Option, value) set, a(Key) signature,
// a(Transformation) transform, a(Class) decode, a(DownsampleStrategy) downsample, a(d_2) apply,
// b() centre crop, c() centre inside, d() circle crop, e() fit centre, a() no animation, G() no
// transformation, H() no hardware bitmaps, I() auto clone, F() lock; J() is options that turn
// animation off and b(Class) options that decode to a class.
package e.c.a.s;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;

public class d_2 extends RequestOptions {
    public static d_2 J() {
        return new d_2().a();
    }

    public static d_2 b(Class<?> resourceClass) {
        return new d_2().a(resourceClass);
    }

    static Class<?> real(Class<?> c) {
        return c == e.c.a.o.p.g.c_2.class ? GifDrawable.class : c;
    }

    public d_2 a(int width, int height) {
        return (d_2) override(width, height);
    }

    public d_2 a(e.c.a.i priority) {
        return (d_2) priority(priority.real);
    }

    public d_2 a(e.c.a.Priority priority) {
        return (d_2) priority(priorityOf(priority));
    }

    private static com.bumptech.glide.Priority priorityOf(e.c.a.Priority p) {
        if (p == e.c.a.Priority.IMMEDIATE) return com.bumptech.glide.Priority.IMMEDIATE;
        if (p == e.c.a.Priority.HIGH) return com.bumptech.glide.Priority.HIGH;
        if (p == e.c.a.Priority.LOW) return com.bumptech.glide.Priority.LOW;
        return com.bumptech.glide.Priority.NORMAL;
    }

    public d_2 a(e.c.a.o.n.h_2 strategy) {
        return (d_2) diskCacheStrategy(strategy.real());
    }

    public d_2 a(boolean skipMemoryCache) {
        return (d_2) skipMemoryCache(skipMemoryCache);
    }

    public d_2 b(boolean onlyFromCache) {
        return (d_2) onlyRetrieveFromCache(onlyFromCache);
    }

    public d_2 a(float sizeMultiplier) {
        return (d_2) sizeMultiplier(sizeMultiplier);
    }

    public d_2 b(Drawable placeholder) {
        return (d_2) placeholder(placeholder);
    }

    public d_2 c(int placeholderId) {
        return (d_2) placeholder(placeholderId);
    }

    public d_2 a(Drawable error) {
        return (d_2) error(error);
    }

    public d_2 a(int errorId) {
        return (d_2) error(errorId);
    }

    public d_2 b(int fallbackId) {
        return (d_2) fallback(fallbackId);
    }

    @SuppressWarnings("unchecked")
    public d_2 a(e.c.a.o.h_2 option, Object value) {
        return (d_2) set((com.bumptech.glide.load.Option<Object>) option.real(), value);
    }

    public d_2 a(e.c.a.o.g_2 signature) {
        return (d_2) signature(signature);
    }

    public d_2 a(e.c.a.o.l transformation) {
        return (d_2) transform(transformation);
    }

    public d_2 a(Class<?> resourceClass) {
        return (d_2) decode(real(resourceClass));
    }

    public d_2 a(e.c.a.o.p.c.k strategy) {
        return (d_2) downsample(strategy.real());
    }

    public d_2 a(d_2 other) {
        return (d_2) apply(other);
    }

    public d_2 a() {
        return (d_2) dontAnimate();
    }

    public d_2 b() {
        return (d_2) centerCrop();
    }

    public d_2 c() {
        return (d_2) centerInside();
    }

    public d_2 d() {
        return (d_2) circleCrop();
    }

    public d_2 e() {
        return (d_2) fitCenter();
    }

    public d_2 G() {
        return (d_2) dontTransform();
    }

    public d_2 H() {
        return (d_2) disallowHardwareConfig();
    }

    public d_2 I() {
        return (d_2) autoClone();
    }

    public d_2 F() {
        return (d_2) lock();
    }

    @Override
    public d_2 clone() {
        return (d_2) super.clone();
    }
}
