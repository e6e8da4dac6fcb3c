package com.mivaro.mobile.epa.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.scancode.camera.CameraManager;
import com.mivaro.mobile.epa.scansdk.zxing.view.DrawCompleteListener;

public final class ViewfinderView extends View {
    /**
     * One alpha step per redraw; at one redraw per 100 ms the eight steps pulse the laser once
     * every 800 ms.
     */
    private static final int[] scannerAlpha = {0, 64, 128, 192, 255, 192, 128, 64};
    private final Paint paint = new Paint();
    private final int maskColor;
    private final int resultColor;
    private final int frameColor;
    private final int laserColor;
    private final int resultPointColor;
    private int scannerAlphaIndex;
    private Bitmap resultBitmap;
    private CameraManager cameraManager;
    private boolean showHint = true;
    private DrawCompleteListener drawCompleteListener;
    private Rect reportedFrame;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = this.getResources();
        this.maskColor = resources.getColor(R.color.viewfinder_mask);
        this.resultColor = resources.getColor(R.color.result_view);
        this.frameColor = resources.getColor(R.color.black);
        this.laserColor = resources.getColor(R.color.red);
        this.resultPointColor = resources.getColor(R.color.possible_result_points);
        this.scannerAlphaIndex = 0;
    }

    /**
     * Invalidating redraws without the bitmap, which restarts the laser animation.
     */
    public void clearResultBitmap() {
        this.resultBitmap = null;
        this.invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
    }

    /** The camera whose framing square is drawn; without one, the scan screen's camera. */
    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /** Whether the hint below the frame shows; a read code hides it. */
    public void setShowHint(boolean showHint) {
        this.showHint = showHint;
        invalidate();
    }

    /** Told where the frame is each time it is drawn somewhere new. */
    public void setDrawCompleteListener(DrawCompleteListener listener) {
        this.drawCompleteListener = listener;
        this.reportedFrame = null;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        CameraManager manager = cameraManager != null ? cameraManager : CameraManager.get();
        Rect frame = manager == null ? null : manager.getFramingRect();
        // With no framing rect nothing is drawn and no redraw is scheduled, so the laser animation
        // stops until something else invalidates.
        if (frame != null) {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            // The area outside the frame takes the result color while a result bitmap is shown,
            // otherwise the mask color.
            this.paint.setColor(this.resultBitmap != null ? this.resultColor : this.maskColor);
            canvas.drawRect(0.0F, 0.0F, width, frame.top, this.paint);
            // The frame's right and bottom edges are treated as inclusive, hence the +1, so the
            // four mask bands leave exactly frame.left..frame.right by frame.top..frame.bottom
            // uncovered.
            canvas.drawRect(0.0F, frame.top, frame.left, frame.bottom + 1, this.paint);
            canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, this.paint);
            canvas.drawRect(0.0F, frame.bottom + 1, width, height, this.paint);
            if (drawCompleteListener != null && !frame.equals(reportedFrame)) {
                reportedFrame = new Rect(frame);
                drawCompleteListener.drawComplete(new int[]{frame.centerX(), frame.bottom});
            }
            if (this.resultBitmap != null) {
                this.paint.setAlpha(255);
                canvas.drawBitmap(this.resultBitmap, frame.left, frame.top, this.paint);
            } else {
                this.paint.setColor(this.frameColor);
                // Border lines are 2 px thick on each side.
                canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, this.paint);
                canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, this.paint);
                canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, this.paint);
                canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, this.paint);
                this.paint.setColor(this.laserColor);
                this.paint.setAlpha(scannerAlpha[this.scannerAlphaIndex]);
                this.scannerAlphaIndex = (this.scannerAlphaIndex + 1) % scannerAlpha.length;
                // Worked example: top 100 and height 300 give middle 250, so the laser band covers
                // rows 249 to 251.
                int middle = frame.height() / 2 + frame.top;
                canvas.drawRect(frame.left + 2, middle - 1, frame.right - 1, middle + 2, this.paint);
                if (showHint) {
                    this.paint.setColor(Color.WHITE);
                    this.paint.setTextAlign(Paint.Align.CENTER);
                    this.paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
                    canvas.drawText(getResources().getString(R.string.sc_scan_tips), frame.centerX(),
                            frame.bottom + 2 * this.paint.getTextSize(), this.paint);
                }
                // Only the frame area is redrawn. Because only this branch schedules it, setting a
                // result bitmap stops the animation.
                this.postInvalidateDelayed(100L, frame.left, frame.top, frame.right, frame.bottom);
            }
        }
    }
}
