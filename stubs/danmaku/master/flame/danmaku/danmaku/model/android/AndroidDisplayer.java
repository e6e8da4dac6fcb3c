// Stand-in for DanmakuFlameMaster's AndroidDisplayer (master.flame.danmaku.danmaku.model.android):
// the displayer that draws danmakus on an Android canvas.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDisplayer;

public class AndroidDisplayer implements IDisplayer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Canvas canvas;
    private int width;
    private int height;
    private int densityDpi = 160;

    public AndroidDisplayer() {
        paint.setColor(Color.WHITE);
        paint.setTextSize(25f);
    }

    /** Sets the canvas the displayer draws on, which gives its size. */
    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
        if (canvas != null) {
            width = canvas.getWidth();
            height = canvas.getHeight();
            densityDpi = canvas.getDensity() > 0 ? canvas.getDensity() : densityDpi;
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /** The density the danmakus are drawn at. */
    public int getDensityDpi() {
        return densityDpi;
    }

    /** Draws a danmaku's text with its top left at (left, top) on a canvas. */
    public void drawDanmaku(BaseDanmaku danmaku, Canvas target, float left, float top, boolean fromWorkerThread) {
        if (danmaku.text == null || target == null) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        target.drawText(danmaku.text.toString(), left, top - fm.ascent, paint);
    }

    /** Whether the canvas is drawn by the GPU, which limits the size of a bitmap. */
    public boolean isHardwareAccelerated() {
        return canvas != null && canvas.isHardwareAccelerated();
    }

    /** The largest bitmap width the canvas draws. */
    public int getMaximumCacheWidth() {
        return canvas == null ? width : canvas.getMaximumBitmapWidth();
    }

    /** The largest bitmap height the canvas draws. */
    public int getMaximumCacheHeight() {
        return canvas == null ? height : canvas.getMaximumBitmapHeight();
    }
}
