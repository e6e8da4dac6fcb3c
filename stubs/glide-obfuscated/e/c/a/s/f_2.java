// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: f_2 is what a target tells the size it wants, a(width, height).
package e.c.a.s;

public interface f_2 {
    void a(int width, int height);
}
