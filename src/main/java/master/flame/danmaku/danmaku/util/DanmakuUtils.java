package master.flame.danmaku.danmaku.util;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.DrawingCache;
import master.flame.danmaku.danmaku.model.android.DrawingCacheHolder;

/**
 * Static helpers comparing, sizing and caching BaseDanmaku items; nothing is kept between calls.
 */
public class DanmakuUtils {
    public static boolean willHitInDuration(IDisplayer displayer, BaseDanmaku danmaku, BaseDanmaku parsedLine, long startTime, long timeOffset) {
        if (danmaku.getType() != parsedLine.getType()) {
            return false;
        }
        if (danmaku.isOutside()) {
            return false;
        }
        // A zero or negative difference returns true before the startTime window and isTimeOut()
        // checks apply.
        if (parsedLine.getActualTime() - danmaku.getActualTime() <= 0) {
            return true;
        }
        // The window is exclusive, so a gap of exactly startTime gives false.
        if (Math.abs(parsedLine.getActualTime() - danmaku.getActualTime()) < startTime && !danmaku.isTimeOut() && !parsedLine.isTimeOut()) {
            // getType() values 5 and 4 skip the position check.
            if (danmaku.getType() == 5 || danmaku.getType() == 4 || checkHitAtTime(displayer, danmaku, parsedLine, timeOffset)) {
                return true;
            }
            // Second probe at danmaku.getActualTime() plus danmaku.duration.value, independent of
            // timeOffset.
            return checkHitAtTime(displayer, danmaku, parsedLine, danmaku.getActualTime() + danmaku.duration.value);
        }
        return false;
    }

    /**
     * Null arrays or differing getType() give false; only getType() 1 and 6 are compared.
     */
    private static boolean checkHitAtTime(IDisplayer displayer, BaseDanmaku d1, BaseDanmaku d2, long checkTime) {
        float[] r1 = d1.getRectAtTime(displayer, checkTime);
        float[] r2 = d2.getRectAtTime(displayer, checkTime);
        if (r1 == null || r2 == null) {
            return false;
        }
        int type = d1.getType();
        if (type != d2.getType()) {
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

    public static DrawingCache buildDanmakuDrawingCache(BaseDanmaku danmaku, IDisplayer displayer, DrawingCache item, int alpha) {
        if (item == null) {
            item = new DrawingCache();
        }
        // Rounded up, e.g. paintWidth of 10.2 gives width 11.
        int width = (int) Math.ceil(danmaku.paintWidth);
        int height = (int) Math.ceil(danmaku.paintHeight);
        // displayer must be this canvas type or the cast throws ClassCastException.
        AndroidDisplayer canvas = (AndroidDisplayer) displayer;
        item.build(width, height, canvas.getDensityDpi(), false, alpha);
        DrawingCacheHolder cache = item.get();
        // With no cache the item is returned undrawn.
        if (cache != null) {
            canvas.drawDanmaku(danmaku, cache.canvas, 0.0f, 0.0f, true);
            if (canvas.isHardwareAccelerated()) {
                cache.splitWith(canvas.getWidth(), canvas.getHeight(), canvas.getMaximumCacheWidth(), canvas.getMaximumCacheHeight());
            }
        }
        return item;
    }

    /**
     * An item never matches itself; two distinct items match on equal text, and two null text
     * values count as equal.
     */
    public static final boolean isDuplicate(BaseDanmaku d1, BaseDanmaku d2) {
        if (d1 == d2) {
            return false;
        }
        CharSequence s1 = d1.text;
        CharSequence s2 = d2.text;
        if (s1 == s2) {
            return true;
        }
        if (s1 == null || !s1.equals(s2)) {
            return false;
        }
        return true;
    }
}
