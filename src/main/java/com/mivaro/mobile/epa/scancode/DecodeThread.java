package com.mivaro.mobile.epa.scancode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mivaro.mobile.epa.scancode.camera.CameraManager;

import java.util.concurrent.CountDownLatch;

/**
 * The thread that reads codes from preview frames, off the main thread; each result or failure
 * goes back to the scan loop's handler.
 */
public final class DecodeThread extends Thread {

    private final Handler activityHandler;
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(Handler activityHandler) {
        this.activityHandler = activityHandler;
    }

    public Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            // the handler is set before the latch opens
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                if (message.what == CaptureActivityHandler.DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == CaptureActivityHandler.QUIT) {
                    Looper.myLooper().quit();
                }
            }
        };
        handlerInitLatch.countDown();
        Looper.loop();
    }

    /**
     * The camera gives landscape frames: the luminance plane is turned a quarter clockwise, as the
     * portrait screen shows it, before the framing square is read.
     */
    private void decode(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Result rawResult = null;
        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(rotated, height, width);
        if (source != null) {
            MultiFormatReader reader = new MultiFormatReader();
            try {
                rawResult = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException re) {
                // nothing readable in this frame
            } finally {
                reader.reset();
            }
        }
        if (rawResult != null) {
            Message.obtain(activityHandler, CaptureActivityHandler.DECODE_SUCCEEDED, rawResult).sendToTarget();
        } else {
            Message.obtain(activityHandler, CaptureActivityHandler.DECODE_FAILED).sendToTarget();
        }
    }
}
