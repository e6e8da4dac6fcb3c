// Stand-in for DanmakuFlameMaster's DrawingCache (master.flame.danmaku.danmaku.model.android): a
// danmaku's drawing cache.
package master.flame.danmaku.danmaku.model.android;

public class DrawingCache {
    private final DrawingCacheHolder holder = new DrawingCacheHolder();

    /** Readies a cache bitmap of the given size and density, empty, for drawing at the given alpha. */
    public void build(int width, int height, int density, boolean checkSizeEquals, int alpha) {
        holder.build(width, height, density, alpha);
    }

    public DrawingCacheHolder get() {
        return holder;
    }
}
