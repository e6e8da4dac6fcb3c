// Stand-in for DanmakuFlameMaster's Duration (master.flame.danmaku.danmaku.model): how long a danmaku stays on screen.
package master.flame.danmaku.danmaku.model;

public class Duration {
    /** The time on screen, in milliseconds. */
    public long value;

    public Duration(long millis) {
        value = millis;
    }
}
