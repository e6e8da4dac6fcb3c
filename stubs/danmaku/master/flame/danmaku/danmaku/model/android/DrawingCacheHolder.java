// Stand-in for DanmakuFlameMaster's DrawingCacheHolder (master.flame.danmaku.danmaku.model.android):
// holds the bitmap a danmaku is drawn into once and the canvas drawing into it.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class DrawingCacheHolder {
    /** The canvas drawing into the bitmap. */
    public Canvas canvas;
    public Bitmap bitmap;
    /** The bitmap as the displayer draws it: the whole bitmap, scaled down when it exceeds the displayer's largest bitmap. */
    public Bitmap drawn;

    void build(int width, int height, int density, int alpha) {
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        } else {
            bitmap.eraseColor(0);
        }
        bitmap.setDensity(density);
        drawn = bitmap;
    }

    /** Fits the drawn bitmap to a hardware displayer of the given size and largest bitmap. */
    public void splitWith(int width, int height, int maxWidth, int maxHeight) {
        if (bitmap == null) {
            return;
        }
        int limitW = Math.max(1, Math.min(width, maxWidth));
        int limitH = Math.max(1, Math.min(height, maxHeight));
        if (bitmap.getWidth() <= limitW && bitmap.getHeight() <= limitH) {
            drawn = bitmap;
            return;
        }
        float scale = Math.min((float) limitW / bitmap.getWidth(), (float) limitH / bitmap.getHeight());
        drawn = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
