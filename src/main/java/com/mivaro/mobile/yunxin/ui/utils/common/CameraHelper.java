package com.mivaro.mobile.yunxin.ui.utils.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.Surface;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.Iterator;
import java.util.List;

public class CameraHelper {
    public static final String TAG = "CameraHelper";

    public static final int DEFAULT_MASTER_CAMERA_SIZE_WHIDH = 640;
    public static final int DEFAULT_MASTER_CAMERA_SIZE_HEIGHT = 480;
    public static final int DEFAULT_SUPPORT_CAMERA_SIZE_WHIDH = 320;
    public static final int DEFAULT_SUPPORT_CAMERA_SIZE_HEIGHT = 240;

    /**
     * Returns true only if the package manager reports a camera and the default camera actually
     * opens. The camera is released at once so it stays free for other users. Any failure to open
     * or release yields false.
     */
    public static boolean checkCameraHardware(Context context) {
        boolean RETURN = false;
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            try {
                Camera camera = Camera.open();
                camera.release();
                RETURN = true;
            } catch (Exception e) {
                RETURN = false;
            }
        }
        return RETURN;
    }

    /**
     * 初步检测音频录制权限
     */
    public static boolean checkVoicePermission(Context context) {
        try {
            // The probe records 44.1 kHz stereo 16-bit PCM into the smallest buffer the platform
            // allows. A recorder that throws, or that does not reach RECORDSTATE_RECORDING after
            // start, counts as no permission.
            int minBufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT,
                    minBufferSize);
            audioRecord.startRecording();
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            audioRecord.stop();
            audioRecord.release();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int getAvailableCamerasCount() {
        return Camera.getNumberOfCameras();
    }

    /**
     * Returns null when the camera cannot be opened, so callers must check before use.
     */
    public static Camera getCameraInstance(int cameraID) {
        Camera camera = null;
        try {
            camera = Camera.open(cameraID);
        } catch (Exception e) {
            SuningLog.e(TAG, "open camera failed: " + e.getMessage());
        }
        return camera;
    }

    /**
     * The size comes from the CamcorderProfile QUALITY_HIGH profile, not from the camera's own
     * size lists. The camera is used only to construct the Size object.
     */
    public static Size getCameraPreviewSizeForVideo(int cameraID, Camera camera) {
        Size videoSize = null;
        int width, height;
        CamcorderProfile camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        width = camcorderProfile.videoFrameWidth;
        height = camcorderProfile.videoFrameHeight;
        videoSize = camera.new Size(width, height);
        return videoSize;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static List<Size> getCameraSupportedVideoSizes(Camera camera) {
        int API_LEVEL = Build.VERSION.SDK_INT;
        List<Size> backRtn = null;
        if (camera != null) {
            // Devices without separate video sizes report null here, so preview sizes are used
            // instead. A null camera returns null.
            if (camera.getParameters().getSupportedVideoSizes() != null) {
                backRtn = camera.getParameters().getSupportedVideoSizes();
            } else {
                backRtn = camera.getParameters().getSupportedPreviewSizes();
            }
        }
        return backRtn;
    }

    /**
     * If several back-facing cameras exist, the highest index wins. Returns -1 when there is none.
     */
    public static int getDefaultCameraID() {
        int cameraId = -1;
        int numOfCameras = getAvailableCamerasCount();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
            }
        }
        return cameraId;
    }

    /**
     * If several front-facing cameras exist, the highest index wins. Returns -1 when there is
     * none.
     */
    public static int getFrontCameraID() {
        int cameraId = -1;
        int numOfCameras = getAvailableCamerasCount();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
            }
        }
        return cameraId;
    }

    /**
     * The first pass keeps landscape sizes with width/height in (1, 1.5] and picks the height
     * closest to preferredRes; on a tie the earlier size is kept. For example, with 1280x720
     * (1.78, skipped), 960x720 and 640x480 and preferredRes 700, the result is 960x720. If no size
     * fits the ratio, the second pass ignores it. An empty list gives null.
     */
    public static Size getOptimalPreviewSize(List<Size> sizes, int preferredRes) {
        final double aspectPrefer = 1.5;
        double targetRatio;
        double minDiff = Double.MAX_VALUE;
        Size optimalSize = null;
        for (Size size : sizes) {
            targetRatio = (double) size.width / size.height;
            if (targetRatio <= 1 || targetRatio > aspectPrefer) {
                continue;
            }
            if (Math.abs(size.height - preferredRes) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - preferredRes);
            }
        }
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Size size : sizes) {
                if (Math.abs(size.height - preferredRes) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - preferredRes);
                }
            }
        }
        return optimalSize;
    }

    /**
     * Returns 640x480 only if the camera lists it among its video sizes. Otherwise it returns
     * 320x240, which also covers a null camera, null parameters or a null list.
     */
    public static int[] getOptionsCameraSupportedVideoSizes(Camera camera) {
        int[] wh = new int[2];
        wh[0] = DEFAULT_SUPPORT_CAMERA_SIZE_WHIDH;
        wh[1] = DEFAULT_SUPPORT_CAMERA_SIZE_HEIGHT;
        int API_LEVEL = Build.VERSION.SDK_INT;
        List<Size> backRtn = null;
        if (camera != null) {
            if (camera.getParameters() != null) {
                backRtn = camera.getParameters().getSupportedVideoSizes();
                if (backRtn != null) {
                    for (Iterator iterator = backRtn.iterator(); iterator.hasNext(); ) {
                        Size size = (Size) iterator.next();
                        if (size.width == DEFAULT_MASTER_CAMERA_SIZE_WHIDH && size.height == DEFAULT_MASTER_CAMERA_SIZE_HEIGHT) {
                            wh[0] = size.width;
                            wh[1] = size.height;
                            return wh;
                        }
                    }
                }
            }
        }
        return wh;
    }

    public static boolean isCameraFacingBack(int cameraID) {
        boolean isCameraFacingBack = false;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraID, cameraInfo);
        isCameraFacingBack = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK;
        return isCameraFacingBack;
    }

    /**
     * For a back camera, (orientation - degrees + 360) % 360; orientation 90 at ROTATION_90 gives
     * 0. For a front camera the sum is inverted to undo mirroring; orientation 270 at ROTATION_0
     * gives (360 - 270) % 360 = 90.
     */
    public static int setCameraDisplayOrientation(Activity activity, int cameraID, Camera camera) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraID, cameraInfo);
        int degrees, result = 0;
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }
        SuningLog.d(TAG, "camera display orientation: " + result);
        camera.setDisplayOrientation(result);
        return result;
    }

    /**
     * Unsupported modes leave the parameters unchanged, but they are still written back. Any
     * failure, including a null mode list, is only logged.
     */
    public static void setCameraFocusMode(String targetFocusMode, Camera camera) {
        try {
            Camera.Parameters params = camera.getParameters();
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes.contains(targetFocusMode)) {
                params.setFocusMode(targetFocusMode);
            }
            camera.setParameters(params);
        } catch (Exception e) {
            SuningLog.e(TAG, e);
        }
    }

    /**
     * This sets the EXIF thumbnail quality, not the main JPEG quality; the API expects 1 to 100. A
     * null camera is ignored.
     */
    public static void setCameraJpeg(Camera camera, int quality) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            params.setJpegThumbnailQuality(quality);
            camera.setParameters(params);
        } catch (Exception e) {
            SuningLog.e(TAG, e);
        }
    }
}
