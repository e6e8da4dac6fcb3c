// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: Transition, how a loaded resource is shown (for instance faded in).
package e.c.a.s.i;

public interface Transition<R> extends com.bumptech.glide.request.transition.Transition<R> {
}
