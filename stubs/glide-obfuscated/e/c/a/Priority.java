// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: the priority of a load.
package e.c.a;

public final class Priority {
    public static final Priority IMMEDIATE = new Priority(com.bumptech.glide.Priority.IMMEDIATE);
    public static final Priority HIGH = new Priority(com.bumptech.glide.Priority.HIGH);
    public static final Priority NORMAL = new Priority(com.bumptech.glide.Priority.NORMAL);
    public static final Priority LOW = new Priority(com.bumptech.glide.Priority.LOW);

    public final com.bumptech.glide.Priority real;

    private Priority(com.bumptech.glide.Priority real) {
        this.real = real;
    }
}
