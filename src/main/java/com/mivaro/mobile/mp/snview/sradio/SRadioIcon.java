package com.mivaro.mobile.mp.snview.sradio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.StringDef;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Circle icon drawn for the current iconType. iconType must be set before the first draw, because
 * a switch on a null String throws.
 */
public class SRadioIcon extends View {
    /**
     * 图标状态类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({s_SELECTED, s_NO_SELECTED, s_DISABLE})
    public @interface IconType {
    }

    public static final String s_SELECTED = "selected";
    public static final String s_NO_SELECTED = "no_selected";
    public static final String s_DISABLE = "disable";
    /**
     * Stroke width in pixels for the selected state only; the other states scale it with width.
     */
    private static final int s_STROKE_WIDTH = 8;

    private Paint paint;
    /**
     * 0xffffffff equals -1 as an int. So this default, or opaque white set by a caller, hits the
     * fallback in onDrawSelected.
     */
    private int color = 0xffffffff;

    @IconType
    private String iconType;

    public SRadioIcon(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(s_STROKE_WIDTH);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * 不可选
     */
    private void onDrawDisable(Canvas canvas, int w, int h) {
        paint.setColor(Color.parseColor("#D1D1D1"));
        paint.setStyle(Paint.Style.STROKE);
        // Stroke is 3.75% of the width, e.g. w=80 gives 3 px.
        paint.setStrokeWidth(w * 0.0375f);
        // Integer division, so an odd width loses half a pixel. The radius is taken from centerX,
        // which assumes a square view. Subtracting half the stroke keeps the ring inside the
        // bounds.
        float centerX = w / 2;
        float centerY = h / 2;
        canvas.drawCircle(centerX, centerY, centerX - paint.getStrokeWidth() / 2, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#E1E1E1"));
        // Fill is inset by the full stroke so it sits inside the ring.
        canvas.drawCircle(centerX, centerY, centerX - paint.getStrokeWidth(), paint);
    }

    /**
     * 未选中
     */
    private void onDrawNoSelected(Canvas canvas, int w, int h) {
        paint.setColor(Color.parseColor("#D1D1D1"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(w * 0.0375f);
        float centerX = w / 2;
        float centerY = h / 2;
        canvas.drawCircle(centerX, centerY, centerX - paint.getStrokeWidth() / 2, paint);
    }

    /**
     * 选中
     */
    private void onDrawSelected(Canvas canvas, int w, int h) {
        // The fallback is stored in color, so it persists after this draw.
        if (color == -1) {
            color = Color.parseColor("#08AF07");
        }
        paint.setStrokeWidth(s_STROKE_WIDTH);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(color);
        float centerX = w / 2;
        float centerY = h / 2;
        canvas.drawCircle(centerX, centerY, centerX - paint.getStrokeWidth() / 2, paint);

        Paint arrowPaint = new Paint();
        arrowPaint.setAntiAlias(true);
        arrowPaint.setColor(Color.WHITE);
        arrowPaint.setStrokeWidth(s_STROKE_WIDTH);
        arrowPaint.setStyle(Paint.Style.FILL);
        //对勾图形
        Path mPath = new Path();
        // Checkmark points are fractions of w and h; 23/80 = 0.2875. For an 80x80 view the path
        // starts at (23, 40).
        mPath.moveTo(23 * w / 80f, 0.5f * h);
        mPath.lineTo(0.425f * w, 0.5875f * h);
        mPath.lineTo(0.75f * w, 0.325f * h);
        mPath.lineTo(0.775f * w, 0.35f * h);
        mPath.lineTo(0.425f * w, 0.6875f * h);
        mPath.lineTo(0.25f * w, 0.525f * h);
        mPath.close();

        canvas.drawPath(mPath, arrowPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();

        switch (iconType) {
            case s_SELECTED://已选
                onDrawSelected(canvas, w, h);
                break;
            case s_NO_SELECTED://未选
                onDrawNoSelected(canvas, w, h);
                break;
            case s_DISABLE://不可用
                onDrawDisable(canvas, w, h);
                break;
            default:
                break;
        }
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setIconType(@IconType String iconType) {
        this.iconType = iconType;
        // postInvalidate, so this may be called off the UI thread.
        postInvalidate();
    }
}
