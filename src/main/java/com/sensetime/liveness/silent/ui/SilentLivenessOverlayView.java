package com.sensetime.liveness.silent.ui;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

public class SilentLivenessOverlayView extends AbstractOverlayView {
    private RectF bounds = new RectF();

    public SilentLivenessOverlayView(Context context) {
        super(context);
    }

    public SilentLivenessOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SilentLivenessOverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void updatePath(@NonNull Path path, int width, int height) {
        // For a 1000x2000 view the bounds are 150..850 by 200..1600. That gives a circle of radius
        // 350 centred at (500, 900); the bounds height does not affect the radius.
        bounds.set(0.15f * width, 0.1f * height, 0.85f * width, 0.8f * height);
        // CCW, opposite the base class's CW rectangle, so the fallback fill leaves the circle
        // empty.
        path.addCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, Path.Direction.CCW);
    }
}
