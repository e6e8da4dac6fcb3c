package com.mivaro.mobile.yunxin.ui.view.common.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形（头像）或圆角矩形的图片
 */
public class RoundImageView extends ImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private final Path clip = new Path();
    private int type = TYPE_CIRCLE;
    /** 圆角半径，dp */
    private int borderRadius = 10;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setType(int type) {
        if (this.type != type) {
            this.type = type;
            updateClip(getWidth(), getHeight());
            invalidate();
        }
    }

    public void setBorderRadius(int borderRadius) {
        if (this.borderRadius != borderRadius) {
            this.borderRadius = borderRadius;
            updateClip(getWidth(), getHeight());
            invalidate();
        }
    }

    private void updateClip(int w, int h) {
        clip.reset();
        if (type == TYPE_ROUND) {
            float r = borderRadius * getResources().getDisplayMetrics().density;
            clip.addRoundRect(new RectF(0, 0, w, h), r, r, Path.Direction.CW);
        } else {
            clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        }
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
