package com.eldero.android.widget.scan.camera.facing;

import android.hardware.Camera;

/**
 	开启 android 手机上的相机摄像头，未指定摄像头时优先使用后置摄像头。
 */
public final class CameraManager2 {

	/**
	 * A negative cameraId picks the first back-facing camera, or camera 0 if there is none.
	 * Returns null when the device has no cameras or when an explicit id is not below the camera
	 * count.
	 */
	public static OpenCamera openCamera(int cameraId) {
		int numCameras = Camera.getNumberOfCameras();
		if (numCameras == 0) {
			return null;
		}

		boolean explicitRequest = cameraId >= 0;
		int index = cameraId;
		Camera.CameraInfo cameraInfo = null;
		if (!explicitRequest) {
			// Select a camera if no explicit camera requested
			index = 0;
			while (index < numCameras) {
				cameraInfo = new Camera.CameraInfo();
				Camera.getCameraInfo(index, cameraInfo);
				CameraFacing reportedFacing = CameraFacing.values()[cameraInfo.facing];
				if (reportedFacing == CameraFacing.BACK) {
					break;
				}
				index++;
			}
		} else if (index < numCameras) {
			cameraInfo = new Camera.CameraInfo();
			Camera.getCameraInfo(index, cameraInfo);
		}

		Camera camera = null;
		// index equals numCameras here when the search found no back camera or when an explicit id
		// is too large.
		if (index < numCameras) {
			String msgPre = "Opening camera #" + index;
			camera = Camera.open(index);
		} else {
			if (explicitRequest) {
				String msgPre2 = "Requested camera does not exist: " + cameraId;
				camera = null;
			} else {
				String msgPre3 = "No camera facing " + CameraFacing.BACK + "; returning camera #0";
				camera = Camera.open(0);
				cameraInfo = new Camera.CameraInfo();
				Camera.getCameraInfo(0, cameraInfo);
			}
		}
		if (camera == null) {
			return null;
		}
		return new OpenCamera(index, camera, CameraFacing.values()[cameraInfo.facing], cameraInfo.orientation);
	}
}
