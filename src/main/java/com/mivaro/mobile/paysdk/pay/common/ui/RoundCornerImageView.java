package com.mivaro.mobile.paysdk.pay.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Image view that clips its drawable to rounded corners and can stroke a rounded border over the
 * result.
 */
public class RoundCornerImageView extends AppCompatImageView {

    private int width;
    private int height;

    private int cornerRadius = 10;
    private int borderWidth;
    private int borderColor;
    private Path clipPath = new Path();
    private Paint paint = new Paint();
    private Xfermode xfermode;
    private float[] outerRadii = new float[8];
    private float[] innerRadii = new float[8];
    private RectF borderRect = new RectF();
    private RectF contentRect = new RectF();
    private boolean showBorder;

    public RoundCornerImageView(Context context) {
        this(context,null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;

        // Each array holds 8 values, an x and a y radius for each of four corners; with radius 10
        // and border 4 the inner radius is 8.
        for (int i = 0; i < outerRadii.length; i++) {
            outerRadii[i] = cornerRadius;
            innerRadii[i] = cornerRadius - borderWidth / 2f;
        }

        // A stroke is centred on its path, so insetting by half the border keeps the whole stroke
        // inside the view: width 100 and border 4 give 2 to 98.
        borderRect.set(borderWidth / 2f,borderWidth / 2f,this.width - borderWidth / 2f,
                this.height - borderWidth / 2f);
        contentRect.set(0,0,this.width,this.height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Offscreen layer so the DST_IN mask below only cuts this view's pixels, not whatever was
        // drawn beneath it.
        canvas.saveLayer(contentRect, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        //外切按内切缩放,使src在内切区域内,然后内切再取出内切区域的形状
        float sx = ((width - 2 * borderWidth) * 1.0f) / (width * 1.0f);
        float sy = ((height - 2 * borderWidth) * 1.0f) / (height * 1.0f);
        //按内切缩放
        canvas.scale(sx,sy,width/2f,height/2f);
        //画bitmap
        super.onDraw(canvas);

        //挖空内切圆角矩形
        paint.reset();
        clipPath.reset();
        // The mask is drawn while the scale is still active, so it shrinks together with the
        // image.
        clipPath.addRoundRect(contentRect, innerRadii, Path.Direction.CCW);

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);
        canvas.drawPath(clipPath, paint);
        // Cleared so the border stroke blends normally instead of masking.
        paint.setXfermode(null);

        // Composites the masked layer and undoes the scale, so the border is drawn at full view
        // size.
        canvas.restore();

        if (showBorder) {
            drawBorder(canvas, borderWidth, borderColor, borderRect, outerRadii);
        }
    }

    /**
     * Reuses the shared paint from onDraw, so anti-aliasing set there still applies.
     */
    private void drawBorder(Canvas canvas, int borderWidth, int borderColor, RectF rectF, float[] radii) {

        clipPath.reset();
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        clipPath.addRoundRect(rectF,radii, Path.Direction.CCW);
        canvas.drawPath(clipPath,paint);
    }
}
