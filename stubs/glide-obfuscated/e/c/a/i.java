// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: i is Priority under its obfuscated name (a immediate, b high, c normal, d low).
package e.c.a;

public final class i {
    public static final i a = new i(com.bumptech.glide.Priority.IMMEDIATE);
    public static final i b = new i(com.bumptech.glide.Priority.HIGH);
    public static final i c = new i(com.bumptech.glide.Priority.NORMAL);
    public static final i d = new i(com.bumptech.glide.Priority.LOW);

    public final com.bumptech.glide.Priority real;

    private i(com.bumptech.glide.Priority real) {
        this.real = real;
    }
}
