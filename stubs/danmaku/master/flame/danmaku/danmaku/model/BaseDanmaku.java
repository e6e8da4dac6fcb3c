// Stand-in for DanmakuFlameMaster's BaseDanmaku (master.flame.danmaku.danmaku.model): one danmaku,
// a line of text that appears at a time and crosses or stays on the screen for its duration. Its
// type (getType()) is 1 for one scrolling right to left, 6 left to right, 5 fixed at the top and 4
// fixed at the bottom.
package master.flame.danmaku.danmaku.model;

public abstract class BaseDanmaku {
    /** The text. */
    public CharSequence text;
    /** The drawn width and height of the text. */
    public float paintWidth;
    public float paintHeight;
    /** How long it stays on screen. */
    public Duration duration;
    /** When it appears, in milliseconds. */
    public long time;
    /** The time of the timeline now, in milliseconds. */
    public long now;

    /** When it appears, in milliseconds. */
    public long getActualTime() {
        return time;
    }

    /** Its type, as in the class comment. */
    public abstract int getType();

    /** Its time has not come yet or is over: it is outside the screen. */
    public boolean isOutside() {
        return now < time || isTimeOut();
    }

    /** Its time on screen is over. */
    public boolean isTimeOut() {
        return duration != null && now - time > duration.value;
    }

    /** Its rectangle {left, top, right, bottom} on the displayer at a time, or null when off screen. */
    public abstract float[] getRectAtTime(IDisplayer displayer, long atTime);
}
