package com.altevan.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.SystemClock;

import java.util.Timer;
import java.util.TimerTask;

/**
 * PPT mode's video source: the current slide image, turned by the rotation and held as an I420
 * frame, goes to SnapVideoCapturer a few times a second while the source runs.
 */
public class PptFrameSource {

    private static final long FRAME_INTERVAL_MS = 200;

    private int rotation;
    private volatile boolean running = false;
    private Timer timer;

    private byte[] frame;
    private int frameWidth;
    private int frameHeight;

    public PptFrameSource(int rotation) {
        this.rotation = rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public boolean isRunning() {
        return running;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        running = true;
        timer = new Timer("ppt-frames");
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendFrame();
            }
        }, 0, FRAME_INTERVAL_MS);
    }

    public synchronized void stop() {
        running = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void loadImage(String path) {
        setImage(BitmapFactory.decodeFile(path), 0, 0);
    }

    /**
     * Loads the image again from its file, dropping the frame held before.
     */
    public void reloadImage(String path) {
        synchronized (this) {
            frame = null;
        }
        loadImage(path);
    }

    /**
     * Loads the image scaled to width x height.
     */
    public void loadImageSized(String path, int width, int height) {
        setImage(BitmapFactory.decodeFile(path), width, height);
    }

    private void setImage(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return;
        }
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        if (rotation % 360 != 0 && rotation % 90 == 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // I420 needs even sides.
        int w = bitmap.getWidth() & ~1;
        int h = bitmap.getHeight() & ~1;
        if (w == 0 || h == 0) {
            return;
        }
        byte[] i420 = toI420(bitmap, w, h);
        synchronized (this) {
            frame = i420;
            frameWidth = w;
            frameHeight = h;
        }
    }

    private void sendFrame() {
        byte[] data;
        int w;
        int h;
        synchronized (this) {
            data = frame;
            w = frameWidth;
            h = frameHeight;
        }
        if (data != null && running) {
            SnapVideoCapturer.getInstance().onByteBufferFrameCaptured(data, data.length, w, h, 0,
                    (int) (1000 / FRAME_INTERVAL_MS), 1, SystemClock.elapsedRealtime(), false);
        }
    }

    static byte[] toI420(Bitmap bitmap, int w, int h) {
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] out = new byte[w * h * 3 / 2];
        int uIndex = w * h;
        int vIndex = uIndex + w * h / 4;
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int c = argb[j * w + i];
                int r = (c >> 16) & 0xff;
                int g = (c >> 8) & 0xff;
                int b = c & 0xff;
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                out[j * w + i] = (byte) Math.max(0, Math.min(255, y));
                if ((j & 1) == 0 && (i & 1) == 0) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    out[uIndex++] = (byte) Math.max(0, Math.min(255, u));
                    out[vIndex++] = (byte) Math.max(0, Math.min(255, v));
                }
            }
        }
        return out;
    }
}
