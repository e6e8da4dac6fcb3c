/*
 * Stamps text onto video frames. updateTimestamp renders text to a bitmap and round-trips it
 * through a temporary JPEG and the native converters to get an RGB buffer, which it keeps in
 * waterInfo. applyWaterMark blends that buffer into each YUV frame when the timestamp flag loaded
 * by ChatPresenter is "1". One lazily created instance holds the current waterInfo, so each render
 * replaces what later frames use.
 */
package com.altevan.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.altevan.FHParams;
import com.altevan.bean.FHLog;
import com.altevan.bean.WaterInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public class WaterMarkHelper {

    /**
     * Current rendered text as RGB bytes plus its size; null until updateTimestamp runs.
     */
    private WaterInfo waterInfo;

    private boolean enabled = true;
    private static WaterMarkHelper instance;
    private int textWidth, textHeight;

    public static WaterMarkHelper getInstance() {
        if (null == instance) {
            instance = new WaterMarkHelper();
        }

        return instance;
    }

    private void renderTimestampBitmap(String text) {

        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTextSize(25);
        paint.setAlpha(0);
        paint.setColor(0xFFFFFFFF);

        // Padding keeps the width even for the I420 buffers below: a measured 201 becomes 212 and
        // 200 becomes 210.
        int w = (int) paint.measureText(text);
        if (w % 2 == 1) {
            w = w + 11;
        } else {
            w = w + 10;
        }

        // Fixed height of 70 pixels, also even.
        Bitmap bitmap = Bitmap.createBitmap(w, 70, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);

        StaticLayout layout = new StaticLayout(text, paint, bitmap.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        layout.draw(canvas);

        textWidth = bitmap.getWidth();
        textHeight = bitmap.getHeight();
        File file = null;
        if (FHLog.getmContext() != null) {
            // Temporary file named by the current milliseconds, in the app's external pictures
            // directory, or under shared external storage when no context is set.
            file = new File(FHLog.getmContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + new Date().getTime() + ".jpeg");
        } else {
            file = new File(Environment.getExternalStorageDirectory() + "/com.fhlog/altevan/" + new Date().getTime() + ".jpeg");
        }
        String filename = file.getAbsolutePath();
        saveBitmapAsJpeg(bitmap, filename);
        // I420 needs width*height*3/2 bytes and RGB three per pixel, so a 212x70 text gives 22260
        // and 44520 bytes.
        byte[] jpgbuf = new byte[textWidth * textHeight * 3 / 2];
        YuvUtil.JPEGToI420(filename, jpgbuf);
        byte[] rgbbuf = new byte[textWidth * textHeight * 3];
        YuvUtil.I420ToRGB(jpgbuf, textWidth, textHeight, rgbbuf);
        waterInfo = new WaterInfo();
        waterInfo.setAdress(rgbbuf);
        waterInfo.setWidth(bitmap.getWidth());
        waterInfo.setHeight(bitmap.getHeight());
        // The JPEG is only an intermediate and is deleted once decoded; the size fields are
        // cleared because waterInfo now carries the size.
        file.delete();
        textWidth = 0;
        textHeight = 0;
    }


    private void saveBitmapAsJpeg(Bitmap bmp, String pathname) {
        File file = new File(pathname);
        FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            if (bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public byte[] applyWaterMark(byte[] srcbuf, int width, int height, byte[] dstbuf) {
        // When the flag is not "1", the source frame is returned unmodified and dstbuf is left
        // alone.
        if (FHParams.getTimestampFlag().equals("1")) {
            boolean hasAddress = FHParams.getAddressStampFlag().equals("1") ? true : false;
            // With no rendered text, a 2x2 zeroed RGB image is passed and the address flag is
            // forced off, so the native call still gets sizes and a buffer.
            if (waterInfo == null) {
                waterInfo = new WaterInfo();
                byte[] rgbbuf = new byte[2 * 2 * 3];
                waterInfo.setAdress(rgbbuf);
                waterInfo.setHeight(2);
                waterInfo.setWidth(2);
                hasAddress = false;
            }
            // Same test as YuvUtil's static block, which loads the mwatermark library only in this
            // case.
            if (YuvUtil.isArm64Device() && FHParams.getArm64().equals("1")) {
                YuvUtil.mWaterMark(srcbuf, width, height, 50, 40, 0.6f, 50, 60, waterInfo.getAdress(), waterInfo.getWidth(),
                        waterInfo.getHeight(), dstbuf, hasAddress);
            } else {
                YuvUtil.WaterMark(srcbuf, width, height, 50, 40, 0.6f, 50, 60, waterInfo.getAdress(), waterInfo.getWidth(),
                        waterInfo.getHeight(), dstbuf, hasAddress);
            }
            // The stamped frame is written into the caller's dstbuf, which is returned.
            return dstbuf;
        }
        return srcbuf;
    }

    public void updateTimestamp(String text) {
        if (waterInfo != null) {
            // Drops the old buffer before replacing waterInfo; the new render runs synchronously,
            // file I/O included.
            waterInfo.setAdress(null);
        }
        waterInfo = null;
        enabled = true;
        renderTimestampBitmap(text);
    }
}
