// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: g_2 is Key, what tells cached resources apart (a signature).
package e.c.a.o;

public interface g_2 extends com.bumptech.glide.load.Key {
}
