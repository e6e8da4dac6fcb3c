// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: g_2 is GlideUrl, a URL to load.
package e.c.a.o.o;

import com.bumptech.glide.load.model.GlideUrl;

public class g_2 extends GlideUrl {
    public g_2(String url) {
        super(url);
    }
}
