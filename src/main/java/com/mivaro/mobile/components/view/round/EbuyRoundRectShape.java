package com.mivaro.mobile.components.view.round;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * A rectangle whose chosen corners (EbuyRoundImageView's CORNER_ flags, ORed) are rounded with the
 * radii rx, ry; the others stay square. It fills the round rect it is given, or the whole shape
 * while none is set.
 */
public class EbuyRoundRectShape extends Shape {

    private final float rx;
    private final float ry;
    private int roundType = EbuyRoundImageView.CORNER_ALL;
    private RectF roundRect;
    private final Path path = new Path();

    public EbuyRoundRectShape(float rx, float ry) {
        this.rx = rx;
        this.ry = ry;
    }

    public void setRoundType(int roundType) {
        this.roundType = roundType;
    }

    public void setRoundRect(RectF roundRect) {
        this.roundRect = roundRect;
    }

    /** The outline drawn in a rect: the corners not in the round type get radius 0. */
    Path buildPath(RectF rect) {
        float[] radii = new float[8];
        setCorner(radii, 0, EbuyRoundImageView.CORNER_TOP_LEFT);
        setCorner(radii, 2, EbuyRoundImageView.CORNER_TOP_RIGHT);
        setCorner(radii, 4, EbuyRoundImageView.CORNER_BOTTOM_RIGHT);
        setCorner(radii, 6, EbuyRoundImageView.CORNER_BOTTOM_LEFT);
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        return path;
    }

    private void setCorner(float[] radii, int index, int corner) {
        if ((roundType & corner) != 0) {
            radii[index] = rx;
            radii[index + 1] = ry;
        }
    }

    RectF getBounds() {
        return roundRect != null ? roundRect : new RectF(0, 0, getWidth(), getHeight());
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        canvas.drawPath(buildPath(getBounds()), paint);
    }
}
