package com.mivaro.mobile.epa.scansdk.ali.widget.ma;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.mivaro.mobile.epa.scansdk.R;
import com.mivaro.mobile.epa.scansdk.ali.widget.ScaleFinderView;
import com.mivaro.mobile.epa.scansdk.ali.widget.ScanRayView;
import com.mivaro.mobile.epa.scansdk.mpaas.ScanCodeHost;
import com.mivaro.mobile.epa.scansdk.zxing.view.DrawCompleteListener;

/**
 * The layer over the scan engine's preview: the aiming box with its moving scan line. The box is
 * the part of the preview the engine reads.
 */
public class ToolScanTopView extends FrameLayout {

    /** What the tool layer asks of the scan screen. */
    public interface TopViewCallback {
        void clearSurface();

        void turnEnvDetection(boolean enable);

        /** Switches the torch; returns whether it is on now. */
        boolean turnTorch();

        void stopPreview(boolean stopCodeRegion);

        void startPreview();

        void scanSuccess();
    }

    /** Below this share of the box, a code is read better when the camera zooms in. */
    private static final float SMALL_CODE_PROPORTION = 0.1f;
    private static final int ZOOM_SPEED = 5;

    private final ScaleFinderView finderView;
    private final ScanRayView rayView;
    private TopViewCallback topViewCallback;
    private ScanCodeHost host;
    private DrawCompleteListener drawCompleteListener;
    private boolean zooming;

    public ToolScanTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.sc_view_ma_tool_top, this, true);
        finderView = findViewById(R.id.scale_finder_view);
        rayView = findViewById(R.id.scan_ray_view);
        rayView.setFinderView(finderView);
    }

    public void setTopViewCallback(TopViewCallback callback) {
        this.topViewCallback = callback;
    }

    public void attach(Activity activity, ScanCodeHost host) {
        this.host = host;
    }

    public void setDrawCompleteListener(DrawCompleteListener listener) {
        this.drawCompleteListener = listener;
        if (rayView.getWidth() > 0) {
            notifyDrawComplete();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            notifyDrawComplete();
        }
    }

    private void notifyDrawComplete() {
        if (drawCompleteListener != null) {
            drawCompleteListener.drawComplete(new int[]{(rayView.getLeft() + rayView.getRight()) / 2, rayView.getBottom()});
        }
    }

    /** The preview shows: the scan line starts. */
    public void onPreviewShow() {
        zooming = false;
        rayView.startAnimation();
    }

    /**
     * The aiming box in the coordinates of a preview view of width by height laid over this view.
     */
    public Rect getScanRect(Camera camera, int width, int height) {
        Rect rect = new Rect(rayView.getLeft(), rayView.getTop(), rayView.getRight(), rayView.getBottom());
        if (getWidth() > 0 && getHeight() > 0 && (width != getWidth() || height != getHeight())) {
            float sx = (float) width / getWidth();
            float sy = (float) height / getHeight();
            rect.set(Math.round(rect.left * sx), Math.round(rect.top * sy), Math.round(rect.right * sx),
                    Math.round(rect.bottom * sy));
        }
        return rect;
    }

    /** The share of the box a code the engine sees fills; a small code makes the camera zoom in. */
    public void onGetMaProportion(float proportion) {
        if (!zooming && host != null && proportion > 0 && proportion < SMALL_CODE_PROPORTION) {
            zooming = true;
            host.startContinueZoom(ZOOM_SPEED);
        }
    }

    /** The mean grey of the box. This layer shows no torch hint: the scan screen has its own light button. */
    public void onGetAvgGray(int avgGray) {
    }

    public void onStop() {
        rayView.stopAnimation();
    }

    public void onDestroy() {
        rayView.stopAnimation();
        topViewCallback = null;
        host = null;
    }
}
