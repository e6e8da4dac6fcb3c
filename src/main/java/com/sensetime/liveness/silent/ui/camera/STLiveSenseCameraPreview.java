package com.sensetime.liveness.silent.ui.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera.CameraInfo;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

import java.io.IOException;

/**
 * Holds one SurfaceView sized to the camera preview's aspect ratio. Preview starts only once a
 * controller has been set and the surface exists, in whichever order they happen.
 */
public class STLiveSenseCameraPreview extends ViewGroup {

    public interface FailListener {

        void onFail();

    }

    private SurfaceView surfaceView;

    private boolean startRequested;

    private boolean surfaceReady;

    private CameraController callback;

    private Context context;

    private FailListener failListener;

    public Rect previewRect = null;

    private class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The surface may become ready after setController, so preview is tried here too. Any
            // failure goes to failListener.
            surfaceReady = true;
            try {
                tryStartPreview();
            } catch (Exception e) {
                e.printStackTrace();
                if (failListener != null) {
                    failListener.onFail();
                }
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceReady = false;
        }
    }

    public STLiveSenseCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        startRequested = false;
        surfaceReady = false;

        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());

        addView(surfaceView);
    }

    /**
     * Starts at most once per setController, because startRequested is cleared only after
     * startPreview returns. If startPreview throws, the flag stays set and the next layout or
     * surface creation retries.
     */
    private void tryStartPreview() throws IOException, SecurityException {
        if (startRequested && surfaceReady) {
            callback.startPreview(surfaceView.getHolder());
            // Lay out again so the children are sized from the controller's preview size.
            requestLayout();

            startRequested = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // Until a controller with a preview size exists, the children keep their previous layout.
        if (callback == null) {
            return;
        }

        final Size previewSize = callback.getPreviewSize();
        if (previewSize == null) {
            return;
        }

        int previewWidth = previewSize.getWidth();
        int previewHeight = previewSize.getHeight();

        // Computes height and width for potentially doing fit width.
        int width = right - left;
        int height = bottom - top;

        // To check whether portrait is handled by rotation
        boolean isPortraitHintProvided = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // Portrait is treated as a 90 degree rotation, which swaps the preview dimensions. 270
        // cannot occur here.
        int orientation = isPortraitHintProvided ? 90 : 0;
        if (orientation == 90 || orientation == 270) {
            previewHeight = previewSize.getWidth();
            previewWidth = previewSize.getHeight();
        }

        // Computes finalWidth and finalHeight from above height and width to fit the preview ratio in the surface.
        int finalWidth;
        int finalHeight;
        final float screenRatio = (float) width / (float) height;
        final float previewRatio = (float) previewWidth / (float) previewHeight;

        // Fills rather than fits. For a 1080x1920 view (ratio 0.5625) and a rotated preview of
        // 1080x1440 (ratio 0.75), the height stays 1920 and the width becomes 1440, overhanging
        // the view.
        if (Float.compare(screenRatio, previewRatio) <= 0) {
            finalHeight = height;
            finalWidth = (int) (finalHeight * previewRatio);

        } else {
            finalWidth = width;
            finalHeight = (int) (finalWidth / previewRatio);

        }
        // Update child layout.
        for (int i = 0; i < getChildCount(); ++i) {
            // Children are anchored at the top-left, so any overhang falls off the right or bottom
            // edge.
            getChildAt(i).layout(0, 0, finalWidth, finalHeight);
        }
        // Starts preview if needed and the surface is ready.
        try {
            tryStartPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPreview() {
        if (callback != null) {
            callback.stopPreview();
        }
    }


    /**
     * Null stops the current preview and then clears the controller. Non-null requests a start
     * that waits for the surface if needed, and start failures propagate to the caller.
     */
    public void setController(CameraController controller) throws IOException, SecurityException {
        if (controller == null) {
            stopPreview();
        }
        this.callback = controller;
        if (callback != null) {
            startRequested = true;
            tryStartPreview();
        }
    }

    /**
     * After release, setController must be called again before preview can resume.
     */
    public void stop() {
        if (callback != null) {
            callback.release();
            callback = null;
        }
    }

    /**
     * Maps a rect in view coordinates to camera image coordinates. It scales by the smaller
     * preview-to-view ratio, rotates into the image's orientation, then mirrors for the front
     * camera. Needs a controller that has a preview size.
     */
    public Rect transformRect(Rect rect) {
        int svWidth = getWidth();
        int svHeight = getHeight();
        int rotation = callback.getDisplayRotation();
        int previewWidth = callback.getPreviewSize().getWidth();
        int previewHeight = callback.getPreviewSize().getHeight();
        int rotatedWidth = previewWidth;
        int rotatedHeight = previewHeight;

        // Swap the preview dimensions for the scale ratio when the display is rotated by 90 or 270 degrees.
        if (rotation == 90 || rotation == 270) {
            rotatedWidth = previewHeight;
            rotatedHeight = previewWidth;
        }

        final float widthRatio = (float) rotatedWidth / (float) svWidth;
        final float heightRatio = (float) rotatedHeight / (float) svHeight;
        // A 1080x1920 view with a 1280x720 preview at rotation 90 rotates to 720x1280. Both ratios
        // are 0.667, so a view span of 0..1080 maps to 0..720.
        final float ratio = widthRatio < heightRatio ? widthRatio : heightRatio;

        // Adding 0.5f before the cast rounds non-negative values to the nearest pixel. The scaled
        // rect is also left in the public previewRect.
        previewRect = new Rect((int) (0.5f + rect.left * ratio), (int) (0.5f + rect.top * ratio),
                (int) (0.5f + rect.right * ratio), (int) (0.5f + rect.bottom * ratio));

        Rect realRect = new Rect(previewRect);

        // Any rotation other than 0, 90, 180 or 270 leaves the scaled rect unrotated.
        switch (rotation) {
            case 0:
                break;
            case 90:
                realRect = new Rect(previewRect.top,
                        previewHeight - previewRect.right,
                        previewRect.bottom,
                        previewHeight - previewRect.left
                );
                break;
            case 180:
                realRect = new Rect(previewWidth - previewRect.right,
                        previewHeight - previewRect.bottom,
                        previewWidth - previewRect.left,
                        previewHeight - previewRect.top
                );
                break;
            case 270:
                realRect = new Rect(previewWidth - previewRect.bottom,
                        previewRect.left,
                        previewWidth - previewRect.top,
                        previewRect.right
                );
                break;
        }

        Rect finalRect = new Rect(realRect);
        // The front camera mirrors its image. The flip is across the width for 0 and 180, and
        // across the height for 90 and 270, where the axes are already swapped.
        if (callback.getFacing() == CameraInfo.CAMERA_FACING_FRONT) {
            switch (rotation) {
                case 0:
                case 180:
                    finalRect = new Rect(
                            previewWidth - realRect.right,
                            realRect.top,
                            previewWidth - realRect.left,
                            realRect.bottom
                    );
                    break;
                case 90:
                case 270:
                    finalRect = new Rect(
                            realRect.left,
                            previewHeight - realRect.bottom,
                            realRect.right,
                            previewHeight - realRect.top
                    );
                    break;
            }
        }
        return finalRect;
    }

}
