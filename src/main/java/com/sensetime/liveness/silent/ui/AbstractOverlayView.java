package com.sensetime.liveness.silent.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.FunctionUtil;

/**
 * Fills the whole view with backgroundColor except the shape the subclass adds in updatePath. The
 * shape is then outlined with a 1dp white stroke.
 */
public abstract class AbstractOverlayView extends View {
    private Path        path            = new Path();
    private int         backgroundColor = Color.WHITE;
    private Paint       strokePaint;
    private Paint       fillPaint;

    public AbstractOverlayView(Context context) {
        super(context);

        initPaints();
    }

    public AbstractOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    public AbstractOverlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(FunctionUtil.dip2px(getContext(), 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // On the two clipping branches this save is restored before the stroke, so the cutout clip
        // never hides the outline.
        canvas.save();

        // Subclasses only append to the path, so it is cleared every frame to stop shapes piling
        // up.
        path.reset();
        updatePath(path, getWidth(), getHeight());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutPath(path);
            canvas.drawColor(backgroundColor);
            canvas.restore();

            canvas.drawPath(path, strokePaint);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawColor(backgroundColor);
            canvas.restore();

            canvas.drawPath(path, strokePaint);
        } else {
            // Without clip-out, the hole comes from filling the view rectangle plus the cutout.
            // This rectangle is CW, and a cutout added CCW cancels it under the default winding
            // fill.
            Path clipPath = new Path();
            clipPath.addRect(new RectF(new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight())), Path.Direction.CW);
            clipPath.addPath(path);

            // Built once, on the first draw that reaches this branch, using the color current at
            // that time.
            if (fillPaint == null) {
                fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

                fillPaint.clearShadowLayer();
                fillPaint.setStyle(Paint.Style.FILL);
                fillPaint.setColor(backgroundColor);
            }

            canvas.drawPath(clipPath, fillPaint);
            canvas.drawPath(path, strokePaint);

            canvas.restore();
        }
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        backgroundColor = color;
        invalidate();
    }

    /**
     * Appends the cutout shape to an already reset path, sized to the given view dimensions.
     */
    protected abstract void updatePath(@NonNull Path path, int width, int height);
}
