package master.flame.danmaku.b.d;

import master.flame.danmaku.b.a.d_2;
import master.flame.danmaku.b.a.m;
import master.flame.danmaku.b.a.q.g_2;
import master.flame.danmaku.b.a.q.h_2;

/**
 * Static helpers comparing, sizing and caching d_2 items; nothing is kept between calls.
 */
public class a_2 {
    public static boolean a(m displayer, d_2 danmaku, d_2 parsedLine, long startTime, long timeOffset) {
        if (danmaku.i() != parsedLine.i()) {
            return false;
        }
        if (danmaku.n()) {
            return false;
        }
        // A zero or negative difference returns true before the startTime window and q() checks
        // apply.
        if (parsedLine.a() - danmaku.a() <= 0) {
            return true;
        }
        // The window is exclusive, so a gap of exactly startTime gives false.
        if (Math.abs(parsedLine.a() - danmaku.a()) < startTime && !danmaku.q() && !parsedLine.q()) {
            // i() values 5 and 4 skip the position check.
            if (danmaku.i() == 5 || danmaku.i() == 4 || a(displayer, danmaku, parsedLine, timeOffset)) {
                return true;
            }
            // Second probe at danmaku.a() plus danmaku.q.c, independent of timeOffset.
            return a(displayer, danmaku, parsedLine, danmaku.a() + danmaku.q.c);
        }
        return false;
    }

    /**
     * Null arrays or differing i() give false; only i() 1 and 6 are compared.
     */
    private static boolean a(m displayer, d_2 d1, d_2 d2, long checkTime) {
        float[] r1 = d1.a(displayer, checkTime);
        float[] r2 = d2.a(displayer, checkTime);
        if (r1 == null || r2 == null) {
            return false;
        }
        int type = d1.i();
        if (type != d2.i()) {
            return false;
        }
        switch (type) {
            case 1:
                return r2[0] < r1[2];
            case 6:
                return r2[2] > r1[0];
            default:
                return false;
        }
    }

    public static g_2 a(d_2 danmaku, m displayer, g_2 item, int alpha) {
        if (item == null) {
            item = new g_2();
        }
        // Rounded up, e.g. o of 10.2 gives width 11.
        int width = (int) Math.ceil(danmaku.o);
        int height = (int) Math.ceil(danmaku.p);
        // displayer must be this canvas type or the cast throws ClassCastException.
        master.flame.danmaku.b.a.q.a_2 canvas = (master.flame.danmaku.b.a.q.a_2) displayer;
        item.a(width, height, canvas.d(), false, alpha);
        h_2 cache = item.c();
        // With no cache the item is returned undrawn.
        if (cache != null) {
            canvas.a(danmaku, cache.a, 0.0f, 0.0f, true);
            if (canvas.l()) {
                cache.a(canvas.k(), canvas.e(), canvas.h(), canvas.g());
            }
        }
        return item;
    }

    /**
     * An item never matches itself; two distinct items match on equal c, and two null c values
     * count as equal.
     */
    public static final boolean a(d_2 d1, d_2 d2) {
        if (d1 == d2) {
            return false;
        }
        CharSequence s1 = d1.c;
        CharSequence s2 = d2.c;
        if (s1 == s2) {
            return true;
        }
        if (s1 == null || !s1.equals(s2)) {
            return false;
        }
        return true;
    }
}
