package com.mivaro.mobile.mp.snview.checkbox;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.StringDef;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import android.support.v4.graphics.PathParser;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Draws the box by scaling two SVG paths to the view size. iconType picks the look. mChecked
 * changes only in onDraw, and the listener is told then.
 */
public class CheckboxIcon extends View {
    private float scale;

    public static final String s_DISABLE = "disable";

    public static final String s_NO_SELECTED = "no_selected";

    public static final String s_SELECTED = "selected";

    private static final int s_STROKE_WIDTH = 2;

    private RectF mRect;
    private RectF mSolidRect;
    private Path mRecfPath;
    private Path mSolidRectPath;
    private Paint paint;
    private Paint mOutRecfPaint;

    private boolean mChecked;

    private String iconType;

    private OnCheckedChangeListener mListener;

    private String mRecfSvg =
            "M837.288828 949.498712 185.250844 949.498712C124.29571 949.498712 74.704936 899.909985 74.704936 838.956897L74.704936 186.918913C74.704936 125.963779 124.29571 76.373005 185.250844 76.373005L837.288828 76.373005c60.954111 0 110.542838 49.590774 110.542838 110.545908L947.831666 838.956897C947.830643 899.909985 898.241916 949.498712 837.288828 949.498712zM185.250844 111.167085c-41.769269 0-75.751828 33.982559-75.751828 75.751828L109.499016 838.956897c0 41.767223 33.982559 75.748758 75.751828 75.748758L837.288828 914.705655c41.767223 0 75.748758-33.980512 75.748758-75.748758L913.037586 186.918913c0-41.769269-33.980512-75.751828-75.748758-75.751828L185.250844 111.167085z";

    private String mSolidSvg =
            "M810.666667 128H213.333333c-47.36 0-85.333333 37.973333-85.333333 85.333333v597.333334a85.333333 85.333333 0 0 0 85.333333 85.333333h597.333334a85.333333 85.333333 0 0 0 85.333333-85.333333V213.333333a85.333333 85.333333 0 0 0-85.333333-85.333333z";

    public CheckboxIcon(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setLayerType(View.LAYER_TYPE_NONE, null);

        mOutRecfPaint = new Paint();
        mOutRecfPaint.setAntiAlias(true);
        mOutRecfPaint.setStrokeWidth(2);
        mOutRecfPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mOutRecfPaint.setColor(Color.parseColor("#D1D1D1"));
        mRecfPath = PathParser.createPathFromPathData(mRecfSvg);
        mRect = new RectF();
        // These bounds set the scale in the draw methods. The outer path is roughly 873 units
        // wide.
        mRecfPath.computeBounds(mRect, true);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor("#08AF07"));

        mSolidRectPath = PathParser.createPathFromPathData(mSolidSvg);
        mSolidRect = new RectF();
        mSolidRectPath.computeBounds(mSolidRect,true);
    }

    private void onDrawDisable(Canvas canvas, int width, int height) {
        // draw out box
        mOutRecfPaint.setColor(Color.parseColor("#D1D1D1"));
        // The path bounds are fitted to 8/9 of the smaller side. For a 46px view: 46 / 873 * 8 / 9
        // ≈ 0.047.
        scale = Math.min(
                width / mRect.width() * 8 / 9,
                height / mRect.height() * 8 / 9);
        canvas.save();
        canvas.scale(scale, scale);
        canvas.drawPath(mRecfPath, mOutRecfPaint);
        canvas.restore();

        // draw solid rect
        mOutRecfPaint.setColor(Color.parseColor("#DDDDDD"));
        // The inner fill is sized from the outer path's bounds at 12/13, then shifted 3dp up and
        // left.
        scale = Math.min(
                width / mRect.width() * 12 / 13,
                height / mRect.height() * 12 / 13);
        canvas.save();
        canvas.scale(scale, scale);
        canvas.translate(-getDp2pix(3),-getDp2pix(3));
        canvas.drawPath(mSolidRectPath, mOutRecfPaint);
        canvas.restore();
    }

    private void onDrawNoSelected(Canvas canvas, int width, int height) {
        mOutRecfPaint.setColor(Color.parseColor("#D1D1D1"));
        scale = Math.min(
                width / mRect.width() * 8 / 9,
                height / mRect.height() * 8 / 9);
        canvas.save();
        canvas.scale(scale, scale);
        canvas.drawPath(mRecfPath, mOutRecfPaint);
        canvas.restore();
    }

    private void onDrawSelected(Canvas canvas, int width, int height) {
        // draw out box
        mOutRecfPaint.setColor(Color.parseColor("#D1D1D1"));
        scale = Math.min(
                width / mRect.width() * 8 / 9,
                height / mRect.height() * 8 / 9);
        canvas.save();
        canvas.scale(scale, scale);
        canvas.drawPath(mRecfPath, mOutRecfPaint);
        canvas.restore();

        // draw checked box
        Path path = new Path();
        // Checkmark points are 80ths of the view size and are not scaled with the box paths. In a
        // 46px view the first point is (13.2, 23).
        path.moveTo(width * 23 / 80.0F, height * 40 / 80.0F);
        path.lineTo(width * 34 / 80.0F, height * 47 / 80.0F);
        path.lineTo(width * 60 / 80.0F, height * 26 / 80.0F);
        path.lineTo(width * 62 / 80.0F, height * 28 / 80.0F);
        path.lineTo(width * 34 / 80.0F, height * 55 / 80.0F);
        path.lineTo(width * 20 / 80.0F, height * 42 / 80.0F);
        path.close();
        canvas.save();
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    /**
     * The result is truncated, e.g. 3dp at density 2.625 gives 7.875, which becomes 7px.
     */
    public int getDp2pix(int dp) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
    }

    public boolean isChecked() {
        return mChecked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // iconType must be set before the first draw, because a switch on a null String throws.
        // Checkbox.initView sets it through setChecked(false).
        switch (iconType) {
            case s_SELECTED:
                onDrawSelected(canvas, width, height);
                // The listener fires only on a real transition and only after drawing. Callers of
                // setChecked therefore hear about it on the next frame, not at once.
                if (!mChecked && mListener != null) {
                    mChecked = true;
                    mListener.onCheckedChanged(this, true);
                } else {
                    mChecked = true;
                }
                break;
            case s_NO_SELECTED:
                onDrawNoSelected(canvas, width, height);
                if (mChecked && mListener != null) {
                    mChecked = false;
                    mListener.onCheckedChanged(this, false);
                } else {
                    mChecked = false;
                }
                break;
            case s_DISABLE:
                onDrawDisable(canvas, width, height);
                // The disabled look clears mChecked without notifying the listener.
                mChecked = false;
                break;
        }
    }

    public void setChecked(boolean checked) {
        if (checked) {
            setIconType(s_SELECTED);
        } else {
            setIconType(s_NO_SELECTED);
        }
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabling leaves iconType alone, so the disabled look stays until setChecked is called.
        if (!enabled) {
            setIconType(s_DISABLE);
        }
    }

    public void setIconType(final @IconType String iconType) {
        this.iconType = iconType;
        // The new type takes effect at the next draw. postInvalidate may be called from any
        // thread.
        postInvalidate();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckboxIcon checkboxIcon, boolean isChecked);
    }

    @StringDef({
            s_DISABLE,
            s_NO_SELECTED,
            s_SELECTED
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface IconType {
    }
}
