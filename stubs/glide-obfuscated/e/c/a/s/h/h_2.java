// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: h_2 is SizeReadyCallback, told the size a target wants.
package e.c.a.s.h;

public interface h_2 extends com.bumptech.glide.request.target.SizeReadyCallback {
}
