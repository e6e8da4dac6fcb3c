package com.mivaro.mobile.epa.epascan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws its content everywhere except inside a circle set by centerX, centerY and radius.
 */
public class ArCoverView extends View {
    public ArCoverView(Context context) {
        super(context);
    }
    public ArCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ArCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private int centerX,centerY;
    private int radius;
    @Override
    public void draw(Canvas canvas) {
        // The circle is clipped only when center and radius are all positive, so otherwise the
        // view draws unclipped.
        if (centerX > 0 && centerY > 0 && radius > 0) {
            Path path = new Path();
            path.addCircle(centerX, centerY, radius, Path.Direction.CCW);
            // XOR leaves the view area minus the disc, and it must come before super.draw to
            // affect the drawing.
            canvas.clipPath(path, Region.Op.XOR);
        }
        super.draw(canvas);
    }
}
