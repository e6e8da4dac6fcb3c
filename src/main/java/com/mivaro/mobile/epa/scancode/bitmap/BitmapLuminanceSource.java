package com.mivaro.mobile.epa.scancode.bitmap;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

import text.CommonUtils2;

/**
 * 转换bitmap的像素,将bitmap转换为字节数组
 */
public class BitmapLuminanceSource extends LuminanceSource {
    private final byte[] matrix;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        // 将Bitmap转换为灰度数组
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, e.g. 640x480 gives 307200 entries, on top of the byte matrix.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        this.matrix = new byte[width * height];
        int r, g, b;
        for (int y = 0; y < height; y++) {
            int offset1 = y * width;
            for (int x = 0; x < width; x++) {
                int offset2 = offset1 + x;
                int pixel = pixels[offset2];
                // Pixels are ARGB; alpha is ignored.
                r = (pixel >> 16) & 0xff;
                g = (pixel >> 8) & 0xff;
                b = pixel & 0xff;
                // Gray pixels give the same result either way: (r+2r+r)>>2 = r. For r=100, g=200,
                // b=40: (100+400+40)>>2 = 135. Values above 127 become negative bytes.
                if (r == g && g == b) {
                    // 灰色
                    matrix[offset2] = (byte) r;
                } else {
                    // 近似灰度：(r + 2g + b) / 4
                    matrix[offset2] = (byte) (CommonUtils2.sumOfFour(r,g,g,b) >> 2);
                }
            }
        }
    }

    @Override
    public byte[] getMatrix() {
        // Returns the internal array, not a copy; callers must not modify it.
        return matrix;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException(CommonUtils2.concatIntSuffix("Requested row is outside the image: ", y));
        }
        int width = getWidth();
        // A caller's row is reused if it is long enough; only its first width bytes are
        // overwritten.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Rows are stored back to back, so row y starts at y*width.
        System.arraycopy(matrix, y * width, row, 0, width);
        return row;
    }
}
