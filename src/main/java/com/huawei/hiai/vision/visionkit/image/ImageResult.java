package com.huawei.hiai.vision.visionkit.image;

import android.graphics.Bitmap;

/**
 * Define the output result information fields.
 *
 */
public class ImageResult {
    /**
     * The output bitmap of the algorithm.
     */
    private Bitmap mBitmap;

    /**
     * The result code of the algorithm.
     */
    private int mResultCode = -1;

    /**
     * Constructor.
     *
     * @param bitmap     The output bitmap of the algorithm.
     * @param resultCode The result code of the algorithm.
     */
    public ImageResult(Bitmap bitmap, int resultCode) {
        // Keeps the caller's Bitmap reference; it is not copied.
        mBitmap = bitmap;
        mResultCode = resultCode;
    }

    /**
     * Leaves the bitmap null and the result code at -1.
     */
    public ImageResult() {}

    /**
     * Get the output image of the algorithm.
     *
     * @return The output image of the algorithm.
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * Get the result code of the algorithm.
     *
     * @return The result code of the algorithm.
     */
    public int getResultCode() {
        // -1 unless a constructor or setResultCode supplied a value.
        return mResultCode;
    }

    /**
     * Set the result image of the algorithm.
     *
     * @param bitmap The result image of the algorithm.
     */
    public void setBitmap(Bitmap bitmap) {
        // Keeps the caller's reference; null is accepted.
        mBitmap = bitmap;
    }

    /**
     * Set the result code of the algorithm.
     *
     * @param resultCode The result code of the algorithm.
     */
    public void setResultCode(int resultCode) {
        mResultCode = resultCode;
    }
}
