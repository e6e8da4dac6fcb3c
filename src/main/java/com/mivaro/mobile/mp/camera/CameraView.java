package com.mivaro.mobile.mp.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera component's preview. The camera ("back" or "front") runs while the view is attached
 * and the host is in front; takePhoto writes the picture as a JPEG file.
 */
public class CameraView extends FrameLayout implements SurfaceHolder.Callback {

    public interface PhotoCallback {
        void onPhoto(File file);

        void onError(String message);
    }

    private final SurfaceView surfaceView;
    private Camera camera;
    private boolean surfaceReady;
    private boolean front;
    private String flash = "auto";
    private boolean paused;

    public CameraView(Context context) {
        super(context);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(this);
    }

    public void setDevicePosition(String position) {
        boolean wantFront = "front".equals(position);
        if (wantFront != front) {
            front = wantFront;
            if (camera != null) {
                closeCamera();
                openCamera();
            }
        }
    }

    /**
     * "on", "off" or "auto"; the camera keeps its own mode when it has not the one asked for.
     */
    public void setFlash(String flash) {
        this.flash = flash;
        applyFlash();
    }

    /**
     * False, with nothing told, when the camera cannot be opened.
     */
    public boolean openCamera() {
        if (camera != null || paused) {
            return camera != null;
        }
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                try {
                    camera = Camera.open(i);
                } catch (RuntimeException e) {
                    camera = null;
                }
                break;
            }
        }
        if (camera == null) {
            return false;
        }
        applyFlash();
        if (surfaceReady) {
            startPreview();
        }
        return true;
    }

    public void closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void onHostPause() {
        paused = true;
        closeCamera();
    }

    public void onHostResume() {
        paused = false;
        if (isAttachedToWindow()) {
            openCamera();
        }
    }

    public void takePhoto(final File file, final PhotoCallback callback) {
        if (camera == null) {
            callback.onError("camera not open");
            return;
        }
        try {
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        out.write(data);
                    } finally {
                        out.close();
                    }
                    callback.onPhoto(file);
                } catch (IOException e) {
                    callback.onError(e.getMessage());
                }
                if (camera != null) {
                    camera.startPreview();
                }
            }
        });
        } catch (RuntimeException e) {
            callback.onError(e.getMessage());
        }
    }

    private void applyFlash() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        String mode = "on".equals(flash) ? Camera.Parameters.FLASH_MODE_ON
                : "off".equals(flash) ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_AUTO;
        if (parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            closeCamera();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        closeCamera();
        super.onDetachedFromWindow();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
