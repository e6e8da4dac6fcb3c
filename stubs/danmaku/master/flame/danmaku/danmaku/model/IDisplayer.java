// Stand-in for DanmakuFlameMaster's IDisplayer (master.flame.danmaku.danmaku.model): the displayer a
// danmaku is laid out and drawn on.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int getWidth();

    int getHeight();
}
