// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: d_2 is Transition under its obfuscated name.
package e.c.a.s.i;

public interface d_2<R> extends Transition<R> {
}
