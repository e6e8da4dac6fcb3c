package com.mivaro.mobile.yunxin.ui.view.common.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 四个角可分别设置圆角半径（像素）的图片
 */
public class YXImageView extends ImageView {

    private final Path clip = new Path();
    /** 左上、右上、右下、左下，每角 x/y 两个值 */
    private final float[] radii = new float[8];

    public YXImageView(Context context) {
        super(context);
    }

    public YXImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YXImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAllRadius(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        updateClip(getWidth(), getHeight());
        invalidate();
    }

    private void updateClip(int w, int h) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClip(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
