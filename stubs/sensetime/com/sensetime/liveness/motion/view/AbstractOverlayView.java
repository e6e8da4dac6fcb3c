// Stand-in for SenseTime's motion liveness sample (com.sensetime.liveness.motion.view): the view drawn over the camera preview: the frame the face is to be kept in, a circle in
// the middle, with the rest dimmed.
package com.sensetime.liveness.motion.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class AbstractOverlayView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public AbstractOverlayView(Context context) {
        super(context);
    }

    public AbstractOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth(), getHeight()) * 0.35f;
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addCircle(getWidth() / 2f, getHeight() / 2.5f, r, Path.Direction.CW);
        paint.setColor(0x99000000);
        canvas.drawPath(path, paint);
    }
}
