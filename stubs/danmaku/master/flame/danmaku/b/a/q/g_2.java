// Stand-in for DanmakuFlameMaster (master.flame.danmaku, obfuscated names): g_2 is a danmaku's
// drawing cache.
package master.flame.danmaku.b.a.q;

public class g_2 {
    private final h_2 holder = new h_2();

    /** Readies a cache bitmap of the given size and density, empty, for drawing at the given alpha. */
    public void a(int width, int height, int density, boolean checkSizeEquals, int alpha) {
        holder.build(width, height, density, alpha);
    }

    public h_2 c() {
        return holder;
    }
}
