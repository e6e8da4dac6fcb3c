// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: h_2 is Option, a named setting of a load.
package e.c.a.o;

import com.bumptech.glide.load.Option;

public final class h_2<T> {
    final Option<T> real;

    public h_2(String key, T defaultValue) {
        real = Option.memory(key, defaultValue);
    }

    public Option<T> real() {
        return real;
    }
}
