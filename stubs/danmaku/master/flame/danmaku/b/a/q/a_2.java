// Stand-in for DanmakuFlameMaster (master.flame.danmaku, obfuscated names): a_2 is the displayer
// that draws danmakus on an Android canvas.
package master.flame.danmaku.b.a.q;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import master.flame.danmaku.b.a.d_2;
import master.flame.danmaku.b.a.m;

public class a_2 implements m {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Canvas canvas;
    private int width;
    private int height;
    private int densityDpi = 160;

    public a_2() {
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
    public int d() {
        return densityDpi;
    }

    /** Draws a danmaku's text with its top left at (left, top) on a canvas. */
    public void a(d_2 danmaku, Canvas target, float left, float top, boolean fromWorkerThread) {
        if (danmaku.c == null || target == null) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        target.drawText(danmaku.c.toString(), left, top - fm.ascent, paint);
    }

    /** Whether the canvas is drawn by the GPU, which limits the size of a bitmap. */
    public boolean l() {
        return canvas != null && canvas.isHardwareAccelerated();
    }

    public int k() {
        return width;
    }

    public int e() {
        return height;
    }

    /** The largest bitmap width the canvas draws. */
    public int h() {
        return canvas == null ? width : canvas.getMaximumBitmapWidth();
    }

    /** The largest bitmap height the canvas draws. */
    public int g() {
        return canvas == null ? height : canvas.getMaximumBitmapHeight();
    }
}
