package com.mivaro.mobile.epa.epascan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ArStarView extends View {
    private Paint paint;
    private float centerY,centerX;
    private  float radius;
    public ArStarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public ArStarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
    }
    public float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // radius stays 0 until the first onSizeChanged, so nothing is drawn before layout.
        if (radius == 0) {
            return;
        }
        paint.setColor(Color.WHITE);
        paint.setStyle(Style.STROKE);
        paint.setAntiAlias(true);
        // Chord of a 60 degree arc, which equals the radius.
        float l = (float) (2 * radius * Math.sin(Math.toRadians(30)));
        float top = centerY - radius;
        // end point of the first ray, the others are rotated copies
        float endY = (centerY * centerY + l * l - top * top - radius * radius) / ((centerY - top) * 2);
        // The end point lies on the circle at distance l from the top point. With center (100,60)
        // and radius 45 this gives endY 37.5 and endX about 139.
        float endX = (float) (Math.sqrt(2 * top * endY + -1 * top * top + l * l - endY * endY) + centerX);
        paint.setStrokeWidth(dpToPx(1.5f));
        canvas.drawCircle(centerX, centerY, dpToPx(0.8f), paint);
        paint.setStrokeWidth(dpToPx(1f));
        // Six copies turned by 60 degrees close a regular hexagon.
        for (int i=0;i<6;i++) {
            canvas.save();
            canvas.rotate(i * 60f, centerX, centerY);
            canvas.drawLine(centerX, (centerY-radius), endX, endY, paint);
            canvas.restore();
        }
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        centerX = width/2;
        centerY = height/2;
        // Three quarters of the smaller half size, in float math. A 200x120 view gives center
        // (100,60) and radius 60 / 4 * 3 = 45.
        radius=Math.min(centerX, centerY);
        radius=radius / 4*3;
    }
}
