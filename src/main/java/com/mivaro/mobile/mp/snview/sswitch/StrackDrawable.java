package com.mivaro.mobile.mp.snview.sswitch;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;

import com.facebook.react.uimanager.PixelUtil;

public class StrackDrawable extends ShapeDrawable {
    private Paint mStrokePaint;
    private int mStrokeColor;

    @Override
    public void draw(Canvas canvas) {
        if (mStrokePaint == null) {
            mStrokePaint = new Paint();
            mStrokePaint.setStrokeWidth(PixelUtil.toPixelFromDIP(2));
            mStrokePaint.setColor(mStrokeColor);
            mStrokePaint.setStyle(Paint.Style.STROKE);
            mStrokePaint.setAntiAlias(true);
        }
        RectF rectF = new RectF(getBounds());
        canvas.drawRoundRect(rectF, PixelUtil.toPixelFromDIP(24f), PixelUtil.toPixelFromDIP(24f), mStrokePaint);
        super.draw(canvas);
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
    }

}
