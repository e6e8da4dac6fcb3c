// Stand-in for DanmakuFlameMaster (master.flame.danmaku): how long a danmaku stays on screen.
package master.flame.danmaku.b.a;

public class Duration {
    /** The time on screen, in milliseconds. */
    public long c;

    public Duration(long millis) {
        c = millis;
    }
}
