package com.altevan.impl;

import android.annotation.TargetApi;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen mode's video source: the screen, through a MediaProjection, cut to the configured area
 * and turned by the configured rotation, goes to SnapVideoCapturer as I420 frames. The last-frame
 * timer sends the last frame again every refresh milliseconds, so a still screen keeps showing.
 */
@TargetApi(21)
public class ScreenEncoder {

    // Set by configure (LiveVideoSession.uptScreen); they apply to every capture from then on.
    private static int cfgRotation = 0;
    private static int cfgWidth = 0;
    private static int cfgHeight = 0;
    private static int cfgLeft = 0;
    private static int cfgRefresh = 1000;
    private static int cfgOrientation = 0;
    private static int cfgCutWidth = 0;

    private final int screenWidth;
    private final int screenHeight;
    private final int density;
    private int top;
    private int left;
    private int width;
    private int height;
    private int rotation;

    private MediaProjection projection;
    private VirtualDisplay display;
    private ImageReader reader;
    private HandlerThread thread;
    private Timer lastFrameTimer;
    private volatile boolean recording = false;

    private byte[] lastFrame;
    private int lastWidth;
    private int lastHeight;

    public ScreenEncoder(int heightPixels) {
        this(heightPixels, Resources.getSystem().getDisplayMetrics().widthPixels, heightPixels);
    }

    public ScreenEncoder(int heightPixels, int screenWidthPx, int screenHeightPx) {
        this(heightPixels, screenWidthPx, screenHeightPx, 0, 0, 0, screenWidthPx);
    }

    /**
     * The area cut from the screen starts at left, top and is width wide and heightPixels high.
     */
    public ScreenEncoder(int heightPixels, int screenWidthPx, int screenHeightPx, int top, int rotate, int left, int width) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        this.screenWidth = screenWidthPx > 0 ? screenWidthPx : metrics.widthPixels;
        this.screenHeight = screenHeightPx > 0 ? screenHeightPx : metrics.heightPixels;
        this.density = metrics.densityDpi;
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = heightPixels;
        this.rotation = rotate;
    }

    /**
     * New cut area (left, width x height, less cutWidth on the right), rotation, orientation and
     * repeat interval for the frames from now on.
     */
    public static void configure(int rotation, int width, int height, int left, int refresh, int orientation, int cutWidth) {
        cfgRotation = rotation;
        cfgWidth = width;
        cfgHeight = height;
        cfgLeft = left;
        if (refresh > 0) {
            cfgRefresh = refresh;
        }
        cfgOrientation = orientation;
        cfgCutWidth = cutWidth;
    }

    public void setProjection(MediaProjection projection) {
        this.projection = projection;
    }

    public boolean isRecording() {
        return recording;
    }

    public synchronized void start() {
        if (projection == null || recording) {
            return;
        }
        recording = true;
        thread = new HandlerThread("screen-frames");
        thread.start();
        reader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 2);
        reader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader imageReader) {
                Image image = imageReader.acquireLatestImage();
                if (image != null) {
                    try {
                        onScreenImage(image);
                    } finally {
                        image.close();
                    }
                }
            }
        }, new Handler(thread.getLooper()));
        display = projection.createVirtualDisplay("screen-frames", screenWidth, screenHeight, density,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, null);
    }

    public synchronized void startLastFrameTimer() {
        if (lastFrameTimer != null) {
            lastFrameTimer.cancel();
        }
        lastFrameTimer = new Timer("screen-last-frame");
        lastFrameTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendLastFrame();
            }
        }, cfgRefresh, cfgRefresh);
    }

    public synchronized void stop() {
        recording = false;
        if (lastFrameTimer != null) {
            lastFrameTimer.cancel();
            lastFrameTimer = null;
        }
        if (display != null) {
            display.release();
            display = null;
        }
        if (reader != null) {
            reader.close();
            reader = null;
        }
        if (thread != null) {
            thread.quitSafely();
            thread = null;
        }
        if (projection != null) {
            projection.stop();
            projection = null;
        }
    }

    private void onScreenImage(Image image) {
        Image.Plane plane = image.getPlanes()[0];
        ByteBuffer buffer = plane.getBuffer();
        int rowPixels = plane.getRowStride() / plane.getPixelStride();
        Bitmap full = Bitmap.createBitmap(rowPixels, image.getHeight(), Bitmap.Config.ARGB_8888);
        full.copyPixelsFromBuffer(buffer);

        int cutLeft = cfgWidth > 0 ? cfgLeft : left;
        int cutWidth = (cfgWidth > 0 ? cfgWidth : width) - cfgCutWidth;
        int cutHeight = cfgHeight > 0 ? cfgHeight : height;
        cutLeft = Math.max(0, Math.min(cutLeft, image.getWidth() - 1));
        int cutTop = Math.max(0, Math.min(top, image.getHeight() - 1));
        cutWidth = Math.max(2, Math.min(cutWidth, image.getWidth() - cutLeft));
        cutHeight = Math.max(2, Math.min(cutHeight, image.getHeight() - cutTop));

        Matrix matrix = new Matrix();
        int turn = (cfgRotation != 0 ? cfgRotation : rotation) + cfgOrientation;
        if (turn % 90 == 0 && turn % 360 != 0) {
            matrix.postRotate(turn);
        }
        Bitmap cut = Bitmap.createBitmap(full, cutLeft, cutTop, cutWidth, cutHeight, matrix, true);
        int w = cut.getWidth() & ~1;
        int h = cut.getHeight() & ~1;
        byte[] frame = PptFrameSource.toI420(cut, w, h);
        synchronized (this) {
            lastFrame = frame;
            lastWidth = w;
            lastHeight = h;
        }
        send(frame, w, h);
    }

    private void sendLastFrame() {
        byte[] frame;
        int w;
        int h;
        synchronized (this) {
            frame = lastFrame;
            w = lastWidth;
            h = lastHeight;
        }
        if (frame != null) {
            send(frame, w, h);
        }
    }

    private void send(byte[] frame, int w, int h) {
        SnapVideoCapturer.getInstance().onByteBufferFrameCaptured(frame, frame.length, w, h, 0,
                15, 1, SystemClock.elapsedRealtime(), false);
    }
}
