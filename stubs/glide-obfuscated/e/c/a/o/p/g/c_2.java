// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: c_2 stands for GifDrawable in request types; a request for it decodes Glide's GifDrawable.
package e.c.a.o.p.g;

public final class c_2 {
    private c_2() {
    }
}
