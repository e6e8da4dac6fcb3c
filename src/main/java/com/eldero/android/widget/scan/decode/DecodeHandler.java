package com.eldero.android.widget.scan.decode;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.eldero.android.jssdklib.R;
import com.eldero.android.widget.qrcode.activity.CaptureActivity;

import java.util.Map;

/**
 * 解码处理消息类
 */
final class DecodeHandler extends Handler {

    /**
     * Runs on the DecodeThread looper. Decoding happens off the UI thread, and results are posted
     * back to the activity's handler.
     */
    private static final String TAG = DecodeHandler.class.getSimpleName();

    private final CaptureActivity activity;
    private boolean running = true;
    private final MultiFormatReader multiFormatReader;

    DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // After quit, any messages still queued are dropped without being decoded.
        if (!running) {
            return;
        }
        int code = message.what;
        if (code == R.id.decode) {
            byte[] data = (byte[]) message.obj;
            int width = message.arg1;
            int height = message.arg2;

            long start = System.currentTimeMillis();

            // 宽小于高时，旋转预览数据
            boolean isReversedRequired = width < height;
            byte[] bitmapData;
            if (!isReversedRequired) {
                bitmapData = data;
            } else {
                // Only the first width*height bytes (the Y plane) are rewritten, and the rest
                // stays zero. That is enough because PlanarYUVLuminanceSource reads only
                // luminance. For example, with width 2 and height 3, source byte 0 (x=0, y=0) goes
                // to index 1.
                bitmapData = new byte[data.length];
                for (int x = 0; x < width; x++) {
                    for (int y = 0; y < height; y++) {
                        bitmapData[y * width + width - x - 1] = data[x * height + y];
                    }
                }
            }

            Rect scanRect = activity.getCameraManager().getFramingRect();
            Result result;
            // The framing rect must lie inside width×height. Otherwise PlanarYUVLuminanceSource
            // throws IllegalArgumentException.
            PlanarYUVLuminanceSource planarYUVLuminanceSource = scanRect==null ? null
                    : new PlanarYUVLuminanceSource(bitmapData, width, height,
                    scanRect.left, scanRect.top,
                    scanRect.width(), scanRect.height(),
                    false);
            if (planarYUVLuminanceSource != null) {
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(planarYUVLuminanceSource));
                try {
                    result = multiFormatReader.decodeWithState(bitmap);
                } catch (ReaderException re) {
                    result = null;
                } finally {
                    // Reset after every attempt, found or not, so no reader state carries over to
                    // the next frame.
                    multiFormatReader.reset();
                }
            } else {
                result = null;
            }

            // Exactly one reply, either succeeded or failed, is sent per frame so the activity can
            // ask for the next one. Nothing is sent if the activity has no handler.
            Handler handler = activity.getHandler();
            if (result != null) {
                long end = System.currentTimeMillis();
                new StringBuilder("Found barcode in ").append(end - start).append(" ms")
                        .toString();
                if (handler != null) {
                    Message message2 = Message.obtain(handler, R.id.decode_succeeded, result);
                    message2.sendToTarget();
                }
            } else {
                if (handler != null) {
                    Message message2 = Message.obtain(handler, R.id.decode_failed);
                    message2.sendToTarget();
                }
            }
        } else if (code == R.id.quit) {
            running = false;
            // Stops this thread's loop. run() then returns and the thread ends.
            Looper.myLooper().quit();
        }
    }

}
