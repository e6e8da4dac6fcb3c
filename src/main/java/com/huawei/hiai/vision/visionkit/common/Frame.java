package com.huawei.hiai.vision.visionkit.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

/**
 * Frame class which containes the frame data of image.
 */

public class Frame {

    private static final String TAG = "Frame";

    private Bitmap mBitmap;

    /**
     * The image source from bitmap.
     */
    public static final int SOURCE_BITMAP = 3;

    /**
     * The image source from the file path.
     */
    public static final int SOURCE_FILE = 2;
    /**
     *  The image source from the YUV data.
     */
    public static final int SOURCE_YUV_BYTES = 1;

    /**
     * 0 matches none of the SOURCE_ constants, so a frame with nothing set reports 0 and getBitmap
     * returns null.
     */
    private int imageSource = 0;

    /**
     * Get the bitmap.
     *
     * @return The bitmap.
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * Get the image source type.
     *
     * @return The image source type.
     */
    public int getImageSourceType() {
        return imageSource;
    }

    /**
     * Set bitmap parameter.
     *
     * @param bitmap Image bitmap.
     */
    public void setBitmap(Bitmap bitmap) {
        // The source type is recorded even when bitmap is null, and the caller's Bitmap reference
        // is kept as given.
        imageSource = Frame.SOURCE_BITMAP;
        mBitmap = bitmap;
    }

    /**
     * Set file path parameter.
     *
     * @param pathname Image path.
     */
    public void setFilePath(String pathname) {
        imageSource = Frame.SOURCE_FILE;
        // decodeFile returns null for a missing or undecodable file, but the source is still
        // marked SOURCE_FILE, so check getBitmap for null.
        mBitmap = BitmapFactory.decodeFile(pathname);
    }

    /**
     * Set YUV data parameter.
     *
     * @param data YUV data.
     */
    public void setYUVBytes(byte[] data, int width, int height, Context context) {
        imageSource = Frame.SOURCE_YUV_BYTES;
        // Create a RenderScript context.
        RenderScript rs = RenderScript.create(context);

        // Create a RenderScript intrinsics object.
        ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));

        // Create Type object and Allocation object to provide input data.
        Type.Builder yuvType = new Type.Builder(rs, Element.YUV(rs)).setX(data.length);
        // The input is one-dimensional and sized from data.length bytes, not from width and
        // height.
        Allocation in = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);

        // Create Type and Allocation objects to receive output data.
        Type.Builder rgbType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);
        // Output holds width x height pixels at 4 bytes each; 640x480 gives 1,228,800 bytes.
        Allocation out = Allocation.createTyped(rs, rgbType.create(), Allocation.USAGE_SCRIPT);

        // Copies YUV data fields to the Allocation object.
        in.copyFrom(data);

        // Set input data and calls the method forEach to do the conversion.
        yuvToRgbIntrinsic.setInput(in);
        // Must come after copyFrom and setInput, or the conversion reads an empty input.
        yuvToRgbIntrinsic.forEach(out);

        // Copies the converted output data to a Bitmap object.
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // ARGB_8888 uses 4 bytes per pixel like the RGBA_8888 output, so copyTo fills the bitmap
        // exactly.
        out.copyTo(mBitmap);

        // Release the RenderScript objects created for this conversion.
        in.destroy();
        out.destroy();
        yuvToRgbIntrinsic.destroy();
        rs.destroy();
    }
}
