package com.eldero.android.widget.scan.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * 相机预览数据接口的实现类
 */
final class CameraPreviewCallback implements Camera.PreviewCallback {

	private static final String TAG = CameraPreviewCallback.class.getSimpleName();

	private final CameraConfiguration configuration;
	private Handler handler;
	private int handlerMessageCode;

	CameraPreviewCallback(CameraConfiguration configuration) {
		this.configuration = configuration;
	}

	void setHandler(Handler previewHandler, int previewMessage) {
		this.handler = previewHandler;
		this.handlerMessageCode = previewMessage;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Point cameraResolution = configuration.getCameraResolution();
		Handler thePreviewHandler = this.handler;
		if (cameraResolution!=null && thePreviewHandler!=null) {
			Point cameraScreenResolution = configuration.getScreenResolution();
			Message message;
			// In portrait the screen is taller than wide, so width and height are swapped before
			// sending; the decoder then sees width < height and rotates the frame.
			if (cameraScreenResolution.x<cameraScreenResolution.y) {
				// 屏幕为竖屏时，把X和Y交换
				message = thePreviewHandler.obtainMessage(handlerMessageCode, cameraResolution.y, cameraResolution.x, data);
			} else {
				// 横屏正常显示
				message = thePreviewHandler.obtainMessage(handlerMessageCode, cameraResolution.x, cameraResolution.y, data);
			}
			message.sendToTarget();
			// The handler is cleared after one frame, so each setHandler call delivers exactly one
			// frame. Another frame needs another setHandler call.
			handler = null;
		}
	}

}
