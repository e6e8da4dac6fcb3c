package com.mivaro.mobile.mp.snview.sicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * icons with type
 */
public class SIcon extends View {

    /**
     * Raw pixels, not scaled for screen density.
     */
    private static final int s_STROKE_WIDTH = 8;
    /**
     * -1 means no color was chosen. Each draw method then stores its type's default here for that
     * draw only, and onDraw puts the previous value back afterwards. An explicit
     * -1 (opaque white) is treated the same as unset.
     */
    private int color = -1;
    /**
     * Shared paint for the outer shape. Draw methods change its style and stroke width. onDraw
     * resets the style to FILL_AND_STROKE before each draw, but the stroke width is never restored,
     * so a method that does not set it draws with the width the previous draw left, 8 px on first use.
     */
    private Paint paint;
    private String iconType;

    public SIcon(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(s_STROKE_WIDTH);
        paint.setStyle(Style.FILL_AND_STROKE);
    }

    private void onDrawCancel(Canvas canvas, int width, int height) {
        if (-1 == color) {
            color = Color.parseColor("#F23530");
        }
        paint.setColor(color);
        paint.setStrokeWidth(0.05f * width);
        paint.setStyle(Style.STROKE);
        // The radius is pulled in by half the stroke so the ring stays inside the view. Width 80
        // gives a stroke of 4, a radius of 38 and an outer edge at 40. The center uses integer
        // division, so odd sizes shift it half a pixel.
        canvas.drawCircle(width / 2, height / 2, width / 2 - paint.getStrokeWidth() / 2, paint);

        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(0.05f * width);
        mPaint.setStyle(Style.STROKE);
        //绘制直线
        Path p1 = new Path();
        // 设置出发点
        p1.moveTo(width * 0.3375f, height * 0.3375f);
        // 设置末点
        p1.lineTo(width * 0.6625f, height * 0.6625f);
        // A single segment. close() only strokes back over it, so this draws one line. At width 80
        // the diagonal runs from 27 to 53.
        p1.close();//使这些点构成封闭的多边形
        canvas.drawPath(p1, mPaint);

        Path p2 = new Path();
        // 设置出发点
        p2.moveTo(width * 0.3375f, height * 0.6625f);
        // 设置末点
        p2.lineTo(width * 0.6625f, height * 0.3375f);
        p2.close();//使这些点构成封闭的多边形
        canvas.drawPath(p2, mPaint);
    }

    private void onDrawCircle(Canvas canvas, int width, int height) {
        if (-1 == color) {
            color = Color.parseColor("#C9C9C9");
        }
        paint.setColor(color);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(width * 0.05f);
        canvas.drawCircle(width / 2, height / 2, width / 2 - paint.getStrokeWidth() / 2, paint);
    }

    private void onDrawClear(Canvas canvas, int width, int height) {
        if (-1 == color) {
            color = Color.parseColor("#B2B2B2");
        }
        paint.setColor(color);
        // The style is FILL_AND_STROKE, reset in onDraw, which gives a solid disc. The stroke width
        // comes from earlier draws.
        canvas.drawCircle(width / 2, height / 2, width / 2 - paint.getStrokeWidth() / 2, paint);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // -1 is opaque white, drawn over the colored disc.
        mPaint.setColor(-1);
        mPaint.setStrokeWidth(0.05f * width);
        mPaint.setStyle(Style.STROKE);
        //绘制直线
        Path p1 = new Path();
        // 设置出发点
        p1.moveTo(width * 0.3f, height * 0.3f);
        // 设置末点
        p1.lineTo(width * 0.7f, height * 0.7f);
        p1.close();//使这些点构成封闭的多边形
        canvas.drawPath(p1, mPaint);

        Path p2 = new Path();
        // 设置出发点
        p2.moveTo(width * 0.3f, height * 0.7f);
        // 设置末点
        p2.lineTo(width * 0.7f, height * 0.3f);
        p2.close();//使这些点构成封闭的多边形
        canvas.drawPath(p2, mPaint);
    }

    private void onDrawDownload(Canvas canvas, int width, int height) {
        if (-1 == color) {
            color = Color.parseColor("#09B507");
        }
        paint.setColor(color);
        canvas.drawCircle(width / 2, height / 2, width / 2 - paint.getStrokeWidth() / 2, paint);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(-1);
        mPaint.setStrokeWidth(s_STROKE_WIDTH);
        mPaint.setStyle(Style.FILL);
        //绘制直线
        Path p1 = new Path();
        // 设置出发点
        p1.moveTo(width * 0.4625f, height * 0.2375f);
        // The outline traces the shaft, 0.4625 to 0.5375 of width, down to 0.5375 of height. It
        // then traces the arrow head, 0.325 to 0.675 wide, with its tip at 0.7625.
        p1.lineTo(width * 0.5375f, height * 0.2375f);

        p1.lineTo(width * 0.5375f, height * 0.5375f);
        p1.lineTo(width * 0.675f, height * 0.5375f);
        p1.lineTo(width * 0.5f, height * 0.7625f);
        p1.lineTo(width * 0.325f, height * 0.5375f);
        p1.lineTo(width * 0.4625f, height * 0.5375f);

        p1.close();//使这些点构成封闭的多边形
        canvas.drawPath(p1, mPaint);
    }

    private void onDrawInfo(Canvas canvas, int width, int height) {
        if (-1 == color) {
            color = Color.parseColor("#0FA7F5");
        }
        paint.setColor(color);
        canvas.drawCircle(width / 2, height / 2, width / 2 - paint.getStrokeWidth() / 2, paint);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(-1);
        mPaint.setStrokeWidth(s_STROKE_WIDTH);
        // FILL ignores stroke width for the shape, yet it is subtracted from the dot radius below.
        // Width 80 gives 6 - 8/2 = 2 px, and widths under about 54 px give no positive radius.
        mPaint.setStyle(Style.FILL);
        //绘制圆
        canvas.drawCircle(width * 0.5f, height * 0.3f, width * 0.075f - mPaint.getStrokeWidth() / 2, mPaint);
        Path p1 = new Path();
        // 设置出发点
        p1.moveTo(width * 0.4625f, height * 0.3875f);

        p1.lineTo(width * 0.5375f, height * 0.3875f);
        p1.lineTo(width * 0.525f, height * 0.7375f);
        p1.lineTo(width * 0.475f, height * 0.7375f);

        p1.close();//使这些点构成封闭的多边形
        canvas.drawPath(p1, mPaint);
    }

    private void onDrawInfoCircle(Canvas canvas, int width, int height) {
        if (-1 == color) {
            color = Color.parseColor("#C9C9C9");
        }
        paint.setColor(color);
        paint.setStyle(Style.STROKE);
        // Stroke width is not set here, so the ring thickness comes from the previous draw, or 8
        // px on first use.
        canvas.drawCircle(width / 2, height / 2, width / 2 - paint.getStrokeWidth() / 2, paint);

        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(s_STROKE_WIDTH);
        mPaint.setStyle(Style.FILL);
        //绘制圆
        canvas.drawCircle(width * 0.5f, height * 0.2625f, width * 0.0625f, mPaint);
        Path p1 = new Path();
        // 设置出发点
        p1.moveTo(width * 0.4125f, height * 0.375f);
        p1.lineTo(width * 0.5625f, height * 0.375f);
        p1.lineTo(width * 0.5625f, height * 0.725f);
        p1.lineTo(width * 0.6125f, height * 0.725f);
        p1.lineTo(width * 0.6125f, height * 0.7625f);
        p1.lineTo(width * 0.4125f, height * 0.7625f);

        p1.lineTo(width * 0.4125f, height * 0.725f);
        p1.lineTo(width * 0.4625f, height * 0.725f);
        p1.lineTo(width * 0.4625f, height * 0.4125f);
        p1.lineTo(width * 0.4125f, height * 0.4125f);
        p1.close();//使这些点构成封闭的多边形
        canvas.drawPath(p1, mPaint);
    }

    private void onDrawSearch(Canvas canvas, int width, int height) {
        if (-1 == color) {
            color = Color.parseColor("#B2B2B2");
        }
        paint.setColor(color);
        paint.setStyle(Style.STROKE);
        // The lens center is at 0.4 and its radius is 0.35625. Adding half the 0.0875 stroke puts
        // its outer edge at 0.8 of width. Width 80 gives a radius of 28.5 and a stroke of 7.
        paint.setStrokeWidth(width * 0.0875f);
        //绘制圆
        canvas.drawCircle(width * 0.4f, height * 0.4f, width * 0.35625f, paint);

        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(width * 0.0875f);
        mPaint.setStyle(Style.STROKE);
        //绘制直线
        Path p1 = new Path();
        // 设置出发点
        p1.moveTo(width * 0.6625f, height * 0.6875f);
        // 设置末点
        p1.lineTo(width * 0.9375f, height * 0.9625f);
        // The handle runs to 0.9375 by 0.9625. Its stroke, half of 0.0875 of width, is not kept
        // inside the bounds.
        p1.close();//使这些点构成封闭的多边形
        canvas.drawPath(p1, mPaint);
    }

    private void onDrawSuccess(Canvas canvas, int width, int height) {
        if (-1 == color) {
            color = Color.parseColor("#08AF07");
        }
        paint.setColor(color);
        canvas.drawCircle(width / 2, height / 2, width / 2 - paint.getStrokeWidth() / 2, paint);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(-1);
        mPaint.setStrokeWidth(s_STROKE_WIDTH);
        mPaint.setStyle(Style.FILL);
        //绘制直线
        Path p1 = new Path();
        // 设置出发点
        p1.moveTo(23 * width / 80f, height * 0.5f);

        // The start point above, 23 * width / 80f, is 0.2875 of width. The float divisor keeps the
        // fraction.
        p1.lineTo(width * 0.425f, height * 0.5875f);
        p1.lineTo(width * 0.75f, height * 0.325f);
        p1.lineTo(width * 0.775f, height * 0.35f);
        p1.lineTo(width * 0.425f, height * 0.6875f);

        p1.lineTo(width * 0.25f, height * 0.525f);

        p1.close();//使这些点构成封闭的多边形
        canvas.drawPath(p1, mPaint);
    }

    /**
     * Same check outline as onDrawSuccess, but filled in the icon color with no disc behind it.
     */
    private void onDrawSuccessNoCircle(Canvas canvas, int width, int height) {
        if (-1 == color) {
            color = Color.parseColor("#08AF07");
        }
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(color);
        mPaint.setStrokeWidth(s_STROKE_WIDTH);
        mPaint.setStyle(Style.FILL);
        //绘制直线
        Path p1 = new Path();
        // 设置出发点
        p1.moveTo(23 * width / 80f, height * 0.5f);

        p1.lineTo(width * 0.425f, height * 0.5875f);
        p1.lineTo(width * 0.75f, height * 0.325f);
        p1.lineTo(width * 0.775f, height * 0.35f);
        p1.lineTo(width * 0.425f, height * 0.6875f);

        p1.lineTo(width * 0.25f, height * 0.525f);

        p1.close();//使这些点构成封闭的多边形
        canvas.drawPath(p1, mPaint);
    }

    private void onDrawWaiting(Canvas canvas, int width, int height) {
        if (-1 == color) {
            color = Color.parseColor("#0FA7F5");
        }
        paint.setColor(color);
        canvas.drawCircle(width / 2, height / 2, width / 2 - paint.getStrokeWidth() / 2, paint);

        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(-1);
        mPaint.setStrokeWidth(s_STROKE_WIDTH);
        mPaint.setStyle(Style.FILL);
        //绘制直线
        Path p1 = new Path();
        // 设置出发点
        p1.moveTo(width * 0.45f, height * 0.2f);
        p1.lineTo(width * 0.5f, height * 0.2f);
        p1.lineTo(width * 0.525f, height * 0.55f);
        p1.lineTo(width * 0.7125f, height * 0.675f);
        p1.lineTo(width * 0.7f, height * 0.7125f);
        p1.lineTo(width * 0.4375f, height * 0.6f);

        p1.close();//使这些点构成封闭的多边形
        canvas.drawPath(p1, mPaint);
    }

    private void onDrawWarn(Canvas canvas, int width, int height) {
        if (-1 == color) {
            color = Color.parseColor("#F05F5D");
        }
        paint.setColor(color);
        canvas.drawCircle(width / 2, height / 2, width / 2 - paint.getStrokeWidth() / 2, paint);
        Paint mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(-1);
        mPaint.setStrokeWidth(s_STROKE_WIDTH);
        mPaint.setStyle(Style.FILL);
        //绘制直线
        Path p1 = new Path();
        // 设置出发点
        p1.moveTo(width * 0.4625f, height * 0.275f);

        p1.lineTo(width * 0.5375f, height * 0.275f);
        p1.lineTo(width * 0.525f, height * 0.6f);
        p1.lineTo(width * 0.475f, height * 0.6f);

        p1.close();//使这些点构成封闭的多边形
        // The dot below uses the same radius rule as info: 0.075 of width minus 4 px.
        canvas.drawPath(p1, mPaint);
        //绘制圆
        canvas.drawCircle(width * 0.5f, height * 0.6875f, width * 0.075f - mPaint.getStrokeWidth() / 2, mPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // no type set yet: nothing to draw
        if (iconType == null) {
            return;
        }
        // Radii scale with width only, while y coordinates use height. Icons assume a square view,
        // and a non-square one stretches the shapes.
        int width = this.getWidth();
        int height = this.getHeight();
        int savedColor = color;
        paint.setStyle(Style.FILL_AND_STROKE);
        // Matching is exact and case-sensitive. Unknown strings fall to default and draw nothing.
        switch (iconType) {
            case s_SUCCESS:
                onDrawSuccess(canvas, width, height);
                break;
            case s_SUCCESS_NO_CIRCLE:
                onDrawSuccessNoCircle(canvas, width, height);
                break;
            case s_INFO:
                onDrawInfo(canvas, width, height);
                break;
            case s_WARN:
                onDrawWarn(canvas, width, height);
                break;
            case s_WAITING:
                onDrawWaiting(canvas, width, height);
                break;
            case s_CANCEL:
                onDrawCancel(canvas, width, height);
                break;
            case s_DOWNLOAD:
                onDrawDownload(canvas, width, height);
                break;
            case s_SEARCH:
                onDrawSearch(canvas, width, height);
                break;
            case s_CLEAR:
                onDrawClear(canvas, width, height);
                break;
            case s_CIRCLE:
                onDrawCircle(canvas, width, height);
                break;
            case s_INFO_CIRCLE:
                onDrawInfoCircle(canvas, width, height);
                break;
            default:
                break;
        }
        color = savedColor;
    }

    /**
     * Stores the color only. SIconManager triggers the redraw after the props update.
     */
    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Null clears the icon, and the next draw paints nothing.
     */
    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface IconType {}

    public static final String s_SUCCESS = "success";
    public static final String s_SUCCESS_NO_CIRCLE = "success_no_circle";
    public static final String s_INFO = "info";
    public static final String s_WAITING = "waiting";
    public static final String s_CANCEL = "cancel";
    public static final String s_DOWNLOAD = "download";
    public static final String s_SEARCH = "search";
    public static final String s_CLEAR = "clear";
    public static final String s_INFO_CIRCLE = "info_circle";
    public static final String s_CIRCLE = "circle";
    public static final String s_WARN = "warn";
}
