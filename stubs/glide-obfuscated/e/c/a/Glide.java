// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: Glide as another copy names e_2.
package e.c.a;

public final class Glide extends e_2 {
    private Glide(com.bumptech.glide.Glide real) {
        super(real);
    }
}
