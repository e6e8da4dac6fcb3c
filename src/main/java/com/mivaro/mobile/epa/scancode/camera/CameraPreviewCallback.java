package com.mivaro.mobile.epa.scancode.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * 相机的预览回调,预览回调把相机的预览结果设置给其它的Handler去处理
 */
final class CameraPreviewCallback implements Camera.PreviewCallback {

    private static final String TAG = CameraPreviewCallback.class.getSimpleName();

    /**
     * 主要用于获得相预览的大小
     */
    private final CameraConfigurationManager configManager;
    /**
     * 处理预览回调的Handler
     */
    private Handler handler;
    /**
     * 处理预览回调的标识ID
     */
    private int messageWhat;

    /**
     * configManager supplies the preview size that is sent along with each frame.
     */
    CameraPreviewCallback(CameraConfigurationManager configManager) {
        this.configManager = configManager;
    }

    /**
     * Arms the callback for one frame: the frame goes to handler with messageWhat as the message's
     * what.
     */
    void setHandler(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = configManager.getCameraResolution();
        // Read the field once so the null check and the send use the same handler.
        Handler thePreviewHandler = handler;
        if (cameraResolution != null && thePreviewHandler != null) {
            // arg1 is the preview width, arg2 the height, and obj the raw frame bytes.
            Message msg = thePreviewHandler.obtainMessage(messageWhat, cameraResolution.x,
                    cameraResolution.y, data);
            msg.sendToTarget();
            // One-shot: later frames are dropped until setHandler is called again.
            handler = null;
        }
    }
}
