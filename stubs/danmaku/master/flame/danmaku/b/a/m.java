// Stand-in for DanmakuFlameMaster (master.flame.danmaku, obfuscated names): m is the displayer a
// danmaku is laid out and drawn on.
package master.flame.danmaku.b.a;

public interface m {
    int getWidth();

    int getHeight();
}
