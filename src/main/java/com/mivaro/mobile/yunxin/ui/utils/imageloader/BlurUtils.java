package com.mivaro.mobile.yunxin.ui.utils.imageloader;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public class BlurUtils {
    // Stack blur: a horizontal pass into r/g/b, then a vertical pass back into pix.
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        if (sentBitmap == null) {
            return null;
        }
        Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(sentBitmap.getConfig(), true);
        if (bitmap == null) {
            // If the copy fails, the unblurred original comes back.
            return sentBitmap;
        }
        // This check runs after the copy, so a radius below 1 returns null even when a copy was
        // made.
        if (radius < 1) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int whole = w * h;
        int[] pix = new int[whole];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int wm = w - 1;
        int hm = h - 1;
        int div = radius + radius + 1;
        int[] r = new int[whole];
        int[] g = new int[whole];
        int[] b = new int[whole];
        // Equals radius + 1. Example: radius 2 gives div 5 and div2 3.
        int div2 = div + 1 >> 1;
        int[] vmin = new int[Math.max(w, h)];
        // The triangle weights sum to div2 squared, so dv[sum] is the weighted average. The
        // largest sum, 255 * div2^2, stays below the table length. Example: radius 2 has weights
        // 1,2,3,2,1 (sum 9), 2304 entries, and dv[k] = k / 9.
        int[] dv = new int[div2 * div2 * 256];
        for (int i = 0; i < dv.length; i++) {
            dv[i] = i / (div2 * div2);
        }
        // Ring buffer of the div pixels in the current window, indexed through stackpointer.
        int[][] stack = (int[][]) Array.newInstance(Integer.TYPE, div, 3);
        int r2 = radius + 1;
        int yw = 0;
        int yi = 0;
        for (int y = 0; y < h; y++) {
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            int i2 = -radius;
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            while (i2 <= radius) {
                // Clamps to the row ends, so edge pixels repeat outside the image.
                int p = pix[yi + Math.min(wm, Math.max(i2, 0))];
                int[] sir = stack[radius + i2];
                sir[0] = (16711680 & p) >> 16;
                sir[1] = (65280 & p) >> 8;
                sir[2] = p & 255;
                int rbs = r2 - Math.abs(i2);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                // The centre pixel counts in the out-sum. Only pixels right of the centre start in
                // the in-sum.
                if (i2 > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                i2++;
            }
            int stackpointer2 = radius;
            int x = 0;
            while (x < w) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                int rsum2 = rsum - routsum;
                int gsum2 = gsum - goutsum;
                int bsum2 = bsum - boutsum;
                // The oldest slot leaves the window and is then refilled with the incoming pixel.
                int[] sir2 = stack[((stackpointer2 - radius) + div) % div];
                int routsum2 = routsum - sir2[0];
                int goutsum2 = goutsum - sir2[1];
                int boutsum2 = boutsum - sir2[2];
                if (y == 0) {
                    // Column offsets are computed on the first row only and reused for every later
                    // row.
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                // Still reads the source, because this pass writes only r, g and b.
                int p2 = pix[yw + vmin[x]];
                sir2[0] = (16711680 & p2) >> 16;
                sir2[1] = (65280 & p2) >> 8;
                sir2[2] = p2 & 255;
                int rinsum2 = rinsum + sir2[0];
                int ginsum2 = ginsum + sir2[1];
                int binsum2 = binsum + sir2[2];
                int rsum3 = rsum2 + rinsum2;
                int gsum3 = gsum2 + ginsum2;
                int bsum3 = bsum2 + binsum2;
                int stackpointer3 = (stackpointer2 + 1) % div;
                int[] sir3 = stack[stackpointer3 % div];
                routsum = routsum2 + sir3[0];
                goutsum = goutsum2 + sir3[1];
                boutsum = boutsum2 + sir3[2];
                rinsum = rinsum2 - sir3[0];
                ginsum = ginsum2 - sir3[1];
                binsum = binsum2 - sir3[2];
                yi++;
                x++;
                stackpointer2 = stackpointer3;
                rsum = rsum3;
                gsum = gsum3;
                bsum = bsum3;
            }
            yw += w;
        }
        for (int x2 = 0; x2 < w; x2++) {
            int routsum3 = 0;
            int goutsum3 = 0;
            int boutsum3 = 0;
            int rinsum3 = 0;
            int ginsum3 = 0;
            int binsum3 = 0;
            int i3 = -radius;
            int rsum4 = 0;
            int yi2 = i3 * w;
            int gsum4 = 0;
            int bsum4 = 0;
            while (i3 <= radius) {
                // Clamps above the top row. Line 148 stops advancing at the last row, so the
                // bottom row repeats.
                int yi3 = Math.max(0, yi2) + x2;
                int rbs2 = radius + i3;
                stack[rbs2][0] = r[yi3];
                stack[rbs2][1] = g[yi3];
                stack[rbs2][2] = b[yi3];
                int rbs3 = r2 - Math.abs(i3);
                rsum4 += r[yi3] * rbs3;
                gsum4 += g[yi3] * rbs3;
                bsum4 += b[yi3] * rbs3;
                if (i3 > 0) {
                    rinsum3 += stack[rbs2][0];
                    ginsum3 += stack[rbs2][1];
                    binsum3 += stack[rbs2][2];
                } else {
                    routsum3 += stack[rbs2][0];
                    goutsum3 += stack[rbs2][1];
                    boutsum3 += stack[rbs2][2];
                }
                if (i3 < hm) {
                    yi2 += w;
                }
                i3++;
            }
            int stackpointer4 = radius;
            int yi4 = x2;
            int y2 = 0;
            while (y2 < h) {
                // The 0xFF000000 mask keeps the original alpha.
                pix[yi4] = (dv[rsum4] << 16) | (pix[yi4] & (-16777216)) | (dv[gsum4] << 8) | dv[bsum4];
                int rsum5 = rsum4 - routsum3;
                int gsum5 = gsum4 - goutsum3;
                int bsum5 = bsum4 - boutsum3;
                int[] sir4 = stack[((stackpointer4 - radius) + div) % div];
                int routsum4 = routsum3 - sir4[0];
                int goutsum4 = goutsum3 - sir4[1];
                int boutsum4 = boutsum3 - sir4[2];
                if (x2 == 0) {
                    // vmin is reused here as row offsets (times w). The horizontal pass is
                    // finished, so overwriting it is harmless.
                    vmin[y2] = Math.min(y2 + r2, hm) * w;
                }
                int p3 = x2 + vmin[y2];
                sir4[0] = r[p3];
                sir4[1] = g[p3];
                sir4[2] = b[p3];
                int rinsum4 = rinsum3 + sir4[0];
                int ginsum4 = ginsum3 + sir4[1];
                int binsum4 = binsum3 + sir4[2];
                int rsum6 = rsum5 + rinsum4;
                int gsum6 = gsum5 + ginsum4;
                int bsum6 = bsum5 + binsum4;
                int stackpointer5 = (stackpointer4 + 1) % div;
                int[] sir5 = stack[stackpointer5];
                routsum3 = routsum4 + sir5[0];
                goutsum3 = goutsum4 + sir5[1];
                boutsum3 = boutsum4 + sir5[2];
                rinsum3 = rinsum4 - sir5[0];
                ginsum3 = ginsum4 - sir5[1];
                binsum3 = binsum4 - sir5[2];
                yi4 += w;
                y2++;
                stackpointer4 = stackpointer5;
                rsum4 = rsum6;
                gsum4 = gsum6;
                bsum4 = bsum6;
            }
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
