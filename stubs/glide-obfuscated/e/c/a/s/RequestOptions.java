// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: RequestOptions as another copy names d_2.
package e.c.a.s;

public class RequestOptions extends d_2 {
}
