// Stand-in for DanmakuFlameMaster (master.flame.danmaku, obfuscated names): d_2 is one danmaku, a
// line of text that appears at a time and crosses or stays on the screen for its duration. Its
// type (i()) is 1 for one scrolling right to left, 6 left to right, 5 fixed at the top and 4 fixed
// at the bottom.
package master.flame.danmaku.b.a;

public abstract class d_2 {
    /** The text. */
    public CharSequence c;
    /** The drawn width and height of the text. */
    public float o;
    public float p;
    /** How long it stays on screen. */
    public Duration q;
    /** When it appears, in milliseconds. */
    public long time;
    /** The time of the timeline now, in milliseconds. */
    public long now;

    /** When it appears, in milliseconds. */
    public long a() {
        return time;
    }

    /** Its type, as in the class comment. */
    public abstract int i();

    /** Its time on screen is over. */
    public boolean n() {
        return q != null && now - time > q.c;
    }

    /** Its time has not come yet or is over: it is outside the screen. */
    public boolean q() {
        return now < time || n();
    }

    /** Its rectangle {left, top, right, bottom} on the displayer at a time, or null when off screen. */
    public abstract float[] a(m displayer, long atTime);
}
