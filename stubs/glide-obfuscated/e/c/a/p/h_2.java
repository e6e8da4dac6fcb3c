// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: h_2 is Lifecycle, what a request manager starts and stops with.
package e.c.a.p;

public interface h_2 extends com.bumptech.glide.manager.Lifecycle {
}
