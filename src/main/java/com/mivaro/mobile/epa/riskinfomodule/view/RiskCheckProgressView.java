package com.mivaro.mobile.epa.riskinfomodule.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.epa.utils.NoLeakHandler;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;

public class RiskCheckProgressView extends View {

    private float strokeWidth;
    private int color;
    private Paint arcPaint = new Paint();

    private int startColor;
    private int endColor;
    private int angle;
    private AnimationHandler handler;
    private int speed;

    private Paint dotPaint;
    private int dotRadius;

    public RiskCheckProgressView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The same value is used for both x and y, so the drawing assumes a square view.
        // Subtracting dotRadius keeps the dot inside the bounds.
        int center = (int) (getWidth() / 2);
        int radius = center - dotRadius;
        canvas.save();
        // Rotating the canvas moves the gradient's white-to-color seam to angle. The dot below is
        // drawn at that seam, on the head of the sweep.
        canvas.rotate(angle, center, center);
        arcPaint.setShader(new SweepGradient(center, center, new int[]{startColor, endColor}, null));
        canvas.drawCircle(center, center, radius, arcPaint);
        arcPaint.setShader(null);
        canvas.rotate(-angle, center, center);
        canvas.restore();

        // Position of the leading dot on the circle, computed per quadrant
        float x;
        float y;
        // angle stays within 0..360, so angle2 is in -360..0. Every branch gives x = center +
        // cos(angle°)·radius and y = center + sin(angle°)·radius. For example, angle 300 gives
        // angle2 -60 and n = 60°, so the dot sits up and to the right.
        float angle2 = -(360 - angle);
        if (angle2 <= 0 && angle2 > -90) {
            double n = (0 - angle2) / 180 * Math.PI;
            x = center + (float) (Math.cos(n) * radius);
            y = center - (float) (Math.sin(n) * radius);
        } else if (angle2 <= -90 && angle2 > -180) {
            double n = (angle2 + 180) / 180 * Math.PI;
            x = center - (float) (Math.cos(n) * radius);
            y = center - (float) (Math.sin(n) * radius);
        } else if (angle2 <= -180 && angle2 > -270) {
            double n = (-180 - angle2) / 180 * Math.PI;
            x = center - (float) (Math.cos(n) * radius);
            y = center + (float) (Math.sin(n) * radius);
        } else {
            double n = (angle2 > 0 ? angle2 : angle2 + 360) / 180 * Math.PI;
            x = center + (float) (Math.cos(n) * radius);
            y = center + (float) (Math.sin(n) * radius);
        }

        canvas.drawCircle(x, y, dotRadius, dotPaint);
    }

    /**
     * Synchronized and using postInvalidate, so it can be called off the UI thread.
     */
    private synchronized void setAngle(int angle) {
        this.angle = angle;
        // A single subtraction is enough because each step adds 20 to a value of at most 360: 360
        // + 20 = 380 becomes 20. A value of exactly 360 is kept and draws the same as 0.
        if (this.angle > 360) {
            this.angle -= 360;
        }
        postInvalidate();
    }

    public RiskCheckProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The handler is built once from the first activity, and later activities are ignored. Pending
     * messages are not removed first, so each call starts one more repeating chain.
     */
    public void startAnimation(Activity activity) {
        if (handler == null) {
            handler = new AnimationHandler(activity);
        }
        handler.sendEmptyMessageDelayed(0x01, 111);
    }

    /**
     * Each tick schedules the next one, so removing the pending message ends the loop.
     */
    public void stopAnimation() {
        if (null != this.handler) {
            handler.removeMessages(0x01);
        }
    }

    /**
     * Does nothing if startAnimation was never called.
     */
    public void restartAnimation() {
        if (null != this.handler) {
            handler.removeMessages(0x01);
            handler.sendEmptyMessageDelayed(0x01, 111);
        }
    }

    private class AnimationHandler extends NoLeakHandler {

        public AnimationHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void continueHandleMessage(Message msg) {
            switch (msg.what) {
                case 0x01:
                    // At 20° every 111 ms, one full turn takes 18 ticks, about 2 seconds.
                    int newAngle = angle + speed;
                    setAngle(newAngle);
                    sendEmptyMessageDelayed(0x01, 111);
                    break;
                default:
                    break;
            }
        }
    }

    public RiskCheckProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeWidth = FunctionUtil.dip2px(context, 2f);
        color = Color.parseColor("#247CF0");
        angle = 0;
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setColor(color);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        startColor = Color.WHITE;
        // The sweep fades from white to the arc color, and the dot uses that same color.
        endColor = color;

        dotPaint = new Paint();
        dotPaint.setColor(color);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        dotRadius = FunctionUtil.dip2px(context, 3f);

        speed = 20;
    }
}
