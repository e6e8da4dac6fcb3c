package com.mivaro.mobile.epa.scansdk.ali.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.epa.scansdk.R;

/**
 * 扫码界面
 */
public class ScaleFinderView extends View {
    private Paint paint;
    private int left;
    private int right;
    private int top;
    private int bottom;
    private Bitmap cornerLeftTop;
    private Bitmap cornerRightTop;
    private Bitmap cornerLeftBottom;
    private Bitmap cornerRightBottom;
    public ScaleFinderView(Context context) {
        this(context,null);
    }

    public ScaleFinderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        Resources resources = context.getResources();
        cornerLeftTop = BitmapFactory.decodeResource(resources, R.drawable.sc_aimingbox_lu);
        cornerRightTop = BitmapFactory.decodeResource(resources, R.drawable.sc_aimingbox_ru);
        cornerLeftBottom = BitmapFactory.decodeResource(resources, R.drawable.sc_aimingbox_ld);
        cornerRightBottom = BitmapFactory.decodeResource(resources, R.drawable.sc_aimingbox_rd);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
    }

    /**
     * Stores the rect and redraws. ScanRayView calls this on every draw of its own.
     */
    public void setFinderRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Nothing is drawn until all four edges are non-zero, so a rect with an edge exactly at 0
        // is never drawn.
        if (left == 0 || right == 0 || bottom == 0 || top == 0) {
            return;
        }

        // The mask colour set below also changes the paint's alpha. This resets it so the corner
        // bitmaps stay opaque on later frames.
        paint.setAlpha(255);
        canvas.drawBitmap(cornerLeftTop, left, top, paint);
        canvas.drawBitmap(cornerRightTop, right - cornerRightTop.getWidth(), top, paint);
        canvas.drawBitmap(cornerLeftBottom, left, bottom -  cornerLeftBottom.getHeight(), paint);
        canvas.drawBitmap(cornerRightBottom, right - cornerRightBottom.getWidth(), bottom - cornerRightBottom.getHeight(), paint);

        paint.setColor(getResources().getColor(R.color.sc_viewfinder_mask));
        // Top and bottom bands span the full width, and the side bands fill only between top and
        // bottom, so the rect itself is left unmasked.
        canvas.drawRect(0, 0, getWidth(), top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, getWidth(), bottom, paint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), paint);
    }

}
