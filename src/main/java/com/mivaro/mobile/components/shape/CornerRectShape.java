package com.mivaro.mobile.components.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.shapes.RectShape;

public class CornerRectShape extends RectShape {

    public static final int TYPE_NONE = 1;
    /**
     * 左下角和右下角圆角
     */
    public static final int TYPE_BOTTOM = 9;
    /**
     * 左下角圆角
     */
    public static final int TYPE_LEFT_BOTTOM = 4;
    /**
     * 右下角圆角
     */
    public static final int TYPE_RIGHT_BOTTOM = 5;
    /**
     * 左上角圆角
     */
    public static final int TYPE_LEFT_TOP = 2;
    /**
     * 右上角圆角
     */
    public static final int TYPE_RIGHT_TOP = 3;
    /**
     * 左上角和右上角圆角
     */
    public static final int TYPE_TOP = 7;
    /**
     * 左上角和左下角圆角
     */
    public static final int TYPE_LEFT = 6;
    /**
     * 右上角和右下角圆角
     */
    public static final int TYPE_RIGHT = 8;


    private float radius = 0;
    private int cornerType = TYPE_NONE;

    public CornerRectShape(float radius) {
        this(radius, TYPE_NONE);
    }

    public CornerRectShape(float radius, int type) {
        super();
        this.radius = radius;
        setCorenrType(type);
    }

    public void setCorenrType(int type) {
        this.cornerType = type;
    }

    /**
     * Grows the rect by radius on each side whose corners should stay square. drawRoundRect then
     * rounds those corners outside the shape's bounds, so only the chosen corners curve inside
     * them. For example, TYPE_LEFT_TOP extends bottom and right by radius, leaving top-left as the
     * only rounded corner inside. TYPE_NONE and unknown values leave the rect as is, so all four
     * corners round.
     */
    private RectF handleRoundType(RectF rect) {
        if (cornerType == TYPE_LEFT_TOP) {
            rect.bottom += radius;
            rect.right += radius;
        } else if (cornerType == TYPE_RIGHT_TOP) {
            rect.bottom += radius;
            rect.left -= radius;
        } else if (cornerType == TYPE_LEFT_BOTTOM) {
            rect.top -= radius;
            rect.right += radius;
        } else if (cornerType == TYPE_RIGHT_BOTTOM) {
            rect.top -= radius;
            rect.left -= radius;
        } else if (cornerType == TYPE_LEFT) {
            rect.right += radius;
        } else if (cornerType == TYPE_TOP) {
            rect.bottom += radius;
        } else if (cornerType == TYPE_RIGHT) {
            rect.left -= radius;
        } else if (cornerType == TYPE_BOTTOM) {
            rect.top -= radius;
        }
        return rect;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // Works on a copy because handleRoundType changes the rect in place; growing rect() itself
        // would enlarge the shape again on every draw.
        RectF rectf = handleRoundType(new RectF(rect()));
        canvas.drawRoundRect(rectf, radius, radius, paint);
    }
}
