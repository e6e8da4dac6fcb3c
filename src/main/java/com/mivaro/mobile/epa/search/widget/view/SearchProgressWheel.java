package com.mivaro.mobile.epa.search.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Indeterminate progress wheel: a light rim with an arc that turns while spinning.
 */
public class SearchProgressWheel extends View {

    private static final int SPIN_DEGREES_PER_FRAME = 12;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean spinning;
    private float angle;

    public SearchProgressWheel(Context context) {
        this(context, null);
    }

    public SearchProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 3 * context.getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(Color.parseColor("#DDDDDD"));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setColor(Color.parseColor("#3399FF"));
    }

    public void startSpinning() {
        spinning = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = rimPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        canvas.drawArc(bounds, angle - 90, 90, false, barPaint);
        if (spinning && getVisibility() == VISIBLE) {
            angle = (angle + SPIN_DEGREES_PER_FRAME) % 360;
            postInvalidateOnAnimation();
        }
    }
}
