package com.mivaro.mobile.epa.scancode.camera.open;

import android.hardware.Camera;
import android.os.Build;

import text.CommonUtils2;

/**
 * 打开相机
 */
public final class CameraOpener {

    /**
     * @param cameraId 相机的id，如果小于0，则选择第一个后置摄像头（没有则用0号摄像头）
     * @return 没有相机或传入的相机id不存在时返回null，反之返回开启的相机
     */
    public static Camera open(int cameraId) {
        int api = Build.VERSION.SDK_INT;
        int numCameras = Camera.getNumberOfCameras();

        if (numCameras == 0) {
            return null;
        }

        // A negative id means no explicit choice, so the first back-facing camera is picked.
        boolean explicitRequest = cameraId >= 0;

        if (!explicitRequest) {
            // 找到不是前置的第一个摄像头
            int index = 0;
            while (index < numCameras) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(index, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break;
                }
                index++;
            }
            // With no back-facing camera, camera 0 is used.
            if (index < numCameras) {
                cameraId = index;
            } else {
                cameraId = 0;
            }
        }

        Camera camera = null;
        if (cameraId < numCameras) {
            String msg = "Opening camera #" + cameraId;
            // Camera.open throws a RuntimeException if the camera is busy or unavailable; it is
            // not caught here.
            camera = Camera.open(cameraId);
        } else {
            // 不存在此ID的摄像头
            if (explicitRequest) {
                // camera stays null, so an out-of-range explicit id returns null.
                CommonUtils2.joinIntSuffix("Requested camera does not exist: ", cameraId);
            } else {
                camera = Camera.open(0);
            }
        }

        return camera;
    }

}
