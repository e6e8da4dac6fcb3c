package com.mivaro.mobile.components.view.round;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

/**
 * Draws a rounded rect shape with the paint's shader (the image), then a border of the given
 * width and colour along the same outline; a border width of 0 draws none.
 */
public class EbuyRoundShapeDrawable extends ShapeDrawable {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float borderWidth;
    private EbuyRoundRectShape roundRectShape;

    public EbuyRoundShapeDrawable(Shape shape) {
        super(shape);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderWith(float width) {
        this.borderWidth = width;
        borderPaint.setStrokeWidth(width);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
    }

    public void setRoundRectShape(EbuyRoundRectShape shape) {
        this.roundRectShape = shape;
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        super.onDraw(shape, canvas, paint);
        if (borderWidth > 0 && roundRectShape != null) {
            RectF bounds = new RectF(roundRectShape.getBounds());
            float inset = borderWidth / 2;
            bounds.inset(inset, inset);
            canvas.drawPath(roundRectShape.buildPath(bounds), borderPaint);
        }
    }
}
