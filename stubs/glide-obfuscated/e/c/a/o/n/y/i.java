// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: i is LruResourceCache, the memory cache of decoded resources.
package e.c.a.o.n.y;

import com.bumptech.glide.load.engine.cache.LruResourceCache;

public class i extends LruResourceCache {
    public i(long size) {
        super(size);
    }
}
