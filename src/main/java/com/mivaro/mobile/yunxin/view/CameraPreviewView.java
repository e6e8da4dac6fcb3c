package com.mivaro.mobile.yunxin.view;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.utils.common.CameraHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The small-video recorder's camera preview: a surface kept at the given width-to-height ratio.
 * While it operates the camera (setOpCamera(true)), the preview starts when the surface is made,
 * with an auto focus, and stops when the surface goes; the listeners are told each step.
 */
public class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreviewView";

    private Camera mCamera;
    private boolean mOpCamera;
    private float mWHRatio;
    private final List<PreviewEventListener> mListeners = new ArrayList<>();

    public CameraPreviewView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public void setViewWHRatio(float ratio) {
        mWHRatio = ratio;
        requestLayout();
    }

    public void setOpCamera(boolean opCamera) {
        mOpCamera = opCamera;
    }

    public void setCamera(Camera camera, int cameraID) {
        mCamera = camera;
        if (camera != null && getContext() instanceof Activity) {
            CameraHelper.setCameraDisplayOrientation((Activity) getContext(), cameraID, camera);
        }
    }

    public SurfaceHolder getCameraPreviewHolder() {
        return getHolder();
    }

    public void addPreviewEventListener(PreviewEventListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mWHRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width / mWHRatio));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!mOpCamera || mCamera == null) {
            return;
        }
        for (PreviewEventListener l : mListeners) {
            l.onPrePreviewStart();
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#surfaceCreated: e = " + e);
            for (PreviewEventListener l : mListeners) {
                l.onPreviewFailed();
            }
            return;
        }
        for (PreviewEventListener l : mListeners) {
            l.onPreviewStarted();
        }
        try {
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    for (PreviewEventListener l : mListeners) {
                        l.onAutoFocusComplete(success);
                    }
                }
            });
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#surfaceCreated: autoFocus e = " + e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mOpCamera && mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#surfaceDestroyed: e = " + e);
            }
        }
        for (PreviewEventListener l : mListeners) {
            l.onPreviewDestoryed();
        }
    }

    public interface PreviewEventListener {
        void onPrePreviewStart();

        void onPreviewStarted();

        void onAutoFocusComplete(boolean success);

        void onPreviewFailed();

        void onPreviewDestoryed();
    }
}
