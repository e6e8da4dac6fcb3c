package com.mivaro.mobile.epa.scansdk.capture.control;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.mivaro.mobile.epa.scancode.CaptureActivityHandler;
import com.mivaro.mobile.epa.scancode.DecodeThread;
import com.mivaro.mobile.epa.scancode.camera.CameraManager;
import com.mivaro.mobile.epa.scansdk.R;
import com.mivaro.mobile.epa.scansdk.zxing.bean.ScanCodeInterface;

import java.util.Collection;
import java.util.Map;

/**
 * The scan SDK's zxing scan loop, on the main thread: asks the camera for a frame, has the decode
 * thread read it, asks again while nothing is found, and hands a found code to the scan screen.
 * Scanning then waits for sc_restart_preview.
 */
public class DecodeHandler extends Handler {

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    private final ScanCodeInterface host;
    private final CameraManager cameraManager;
    private final DecodeThread decodeThread;
    private State state;

    /**
     * The decode thread reads every format zxing knows, so decodeFormats, decodeHints and
     * characterSet are not narrowed here; the scan screen passes null and 0 for the rest.
     */
    public DecodeHandler(ScanCodeInterface host, Collection<BarcodeFormat> decodeFormats,
            Map<DecodeHintType, ?> decodeHints, String characterSet, CameraManager cameraManager,
            int width, int height) {
        super(Looper.getMainLooper());
        this.host = host;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(this);
        decodeThread.start();
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.sc_restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.sc_decode_succeeded || message.what == CaptureActivityHandler.DECODE_SUCCEEDED) {
            state = State.SUCCESS;
            host.handleDecode((Result) message.obj, null, 1.0f);
        } else if (message.what == CaptureActivityHandler.DECODE_FAILED) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), CaptureActivityHandler.DECODE);
        }
    }

    /** Ends the loop and its decode thread. */
    public void quit() {
        state = State.DONE;
        cameraManager.stopPreview();
        Message.obtain(decodeThread.getHandler(), CaptureActivityHandler.QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // the thread ends on its own once it reads QUIT
        }
        removeMessages(R.id.sc_decode_succeeded);
        removeMessages(R.id.sc_restart_preview);
        removeMessages(CaptureActivityHandler.DECODE_SUCCEEDED);
        removeMessages(CaptureActivityHandler.DECODE_FAILED);
    }

    private void restartPreviewAndDecode() {
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), CaptureActivityHandler.DECODE);
            host.drawViewfinder();
        }
    }
}
