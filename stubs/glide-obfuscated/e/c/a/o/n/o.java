// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: o is GlideException, why a load failed.
package e.c.a.o.n;

public class o extends Exception {
    public o(String message) {
        super(message);
    }
}
