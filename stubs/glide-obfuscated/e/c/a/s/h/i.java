// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: i is Target, what a request loads into.
package e.c.a.s.h;

public interface i<R> extends com.bumptech.glide.request.target.Target<R> {
}
