package com.eldero.android.widget.scan.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 解码线程类
 */
public final class DecodeThread extends Thread {

    /**
     * Owns the looper thread that decodes frames. The handler is created on this thread, so its
     * messages run here.
     */
    private final com.mivaro.mobile.epa.scancode.CaptureActivity activity;
    private final Map<DecodeHintType, Object> hints;
    private Handler handler;
    /**
     * Counted down once in run(), after the handler is assigned.
     */
    private final CountDownLatch handlerLatch;

    public DecodeThread(com.mivaro.mobile.epa.scancode.CaptureActivity activity, ResultPointCallback pointCallback) {
        this.activity = activity;
        handlerLatch = new CountDownLatch(1);

        hints = new EnumMap<>(DecodeHintType.class);

        // Decoding content
        Collection<BarcodeFormat> decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
        // The hint lists every format in these groups, so the reader tries all of them on each
        // frame.
        decodeFormats.addAll(FormatSets.PRODUCT_FORMATS);
        decodeFormats.addAll(FormatSets.INDUSTRIAL_FORMATS);
        decodeFormats.addAll(FormatSets.QR_CODE_FORMATS);
        decodeFormats.addAll(FormatSets.DATA_MATRIX_FORMATS);
        decodeFormats.addAll(FormatSets.AZTEC_FORMATS);
        decodeFormats.addAll(FormatSets.PDF417_FORMATS);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

        // The reader reports candidate points to pointCallback while it decodes.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, pointCallback);

        String msg = "Hints: " + hints;
    }

    /**
     * Blocks until run() has created the handler. Calling it before start() waits forever, and if
     * the wait is interrupted it returns whatever handler is set, possibly null.
     */
    public Handler getHandler() {
        try {
            handlerLatch.await();
        } catch (InterruptedException ie) {
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        handlerLatch.countDown();
        Looper.loop();
    }

}
