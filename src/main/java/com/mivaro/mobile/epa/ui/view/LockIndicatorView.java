package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.utils.BitmapUtil2;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Timer;

/**
 * @描述: 手势密码的指示器，显示3x3的小圆点
 */
public class LockIndicatorView extends View {
    private Bitmap normalBitmap; //未选中状态
    private Bitmap focusedBitmap; //选中的情况
    private Paint paint;
    private float viewHeight = 0;
    private float viewWidth;
    /**
     * Cell entries stay null until the first onDraw. An intY of 1 draws the cell focused, and intX
     * holds the cell index.
     */
    private OffsetPoint[][] cells = (OffsetPoint[][]) Array.newInstance(OffsetPoint.class, new int[]{3, 3});
    private boolean initialized = false;
    private float bitmapRadius = 0;

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        new ArrayList<>();
        new Timer();
        viewWidth = 0;
    }

    /**
     * Copies only the state fields, not positions. Call it after the first draw, when every cell
     * exists, and with input no larger than 3x3.
     */
    public void copyCells(OffsetPoint[][] newCells) {
        for (int i = 0; i < newCells.length; i++) {
            for (int j = 0; j < newCells[i].length; j++) {
                cells[i][j].intY = newCells[i][j].intY;
                cells[i][j].intX = newCells[i][j].intX;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Layout is computed once on the first draw and not redone on later size changes. The grid
        // fills the largest centered square: a 300x200 view gives a 50 px side margin, a 200 px
        // square, a 50 px diameter and corner centers inset by 25 px.
        if (!initialized) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            float marginWidth = 0;
            float marginHeight = 0;
            if (viewWidth > viewHeight) {
                marginWidth = (viewWidth - viewHeight) / 2;
                viewWidth = viewHeight;
            } else {
                marginHeight = (viewHeight - viewWidth) / 2;
                viewHeight = viewWidth;
            }
            normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gesture_patternindicator_grid_normal);
            focusedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gesture_patternindicator_grid_focused);
            float length = viewWidth > viewHeight ? viewHeight : viewWidth;
            float diameter = length / 8 * 2;
            float radius = diameter / 1.0f / 2.0f;
            float topRightOffset = radius;
            float bottomRightOffset = radius;
            float width = Float.valueOf(normalBitmap.getWidth());
            // Bitmaps wider than one cell diameter are scaled down to it; both use the normal
            // bitmap's ratio.
            if (width > diameter) {
                normalBitmap = BitmapUtil2.scaleBitmap(normalBitmap, diameter * 1.0f / width);
                focusedBitmap = BitmapUtil2.scaleBitmap(focusedBitmap, diameter * 1.0f / width);
                topRightOffset = normalBitmap.getWidth() / 2.0f;
                bottomRightOffset = normalBitmap.getWidth() / 2.0f;
            }
            cells[0][0] = new OffsetPoint(0 + marginWidth + topRightOffset, 0 + marginHeight + bottomRightOffset);
            cells[0][1] = new OffsetPoint(viewWidth / 2 + marginWidth, 0 + marginHeight + bottomRightOffset);
            cells[0][2] = new OffsetPoint(viewWidth + marginWidth - topRightOffset, 0 + marginHeight + bottomRightOffset);
            cells[1][0] = new OffsetPoint(0 + marginWidth + topRightOffset, viewHeight / 2 + marginHeight);
            cells[1][1] = new OffsetPoint(viewWidth / 2 + marginWidth, viewHeight / 2 + marginHeight);
            cells[1][2] = new OffsetPoint(viewWidth + marginWidth - topRightOffset, viewHeight / 2 + marginHeight);
            cells[2][0] = new OffsetPoint(0 + marginWidth + topRightOffset, viewHeight + marginHeight - bottomRightOffset);
            cells[2][1] = new OffsetPoint(viewWidth / 2 + marginWidth, viewHeight + marginHeight - bottomRightOffset);
            cells[2][2] = new OffsetPoint(viewWidth + marginWidth - topRightOffset, viewHeight + marginHeight - bottomRightOffset);
            int index = 0;

            for (OffsetPoint[] ps : cells) {
                for (OffsetPoint p : ps) {
                    // Indexed row-major, so row 1, column 2 gets 5.
                    p.intX = index++;//cell的索引值，0 1 2 3 ...
                }
            }
            // Half the possibly scaled height, used to center both bitmaps on each cell point.
            bitmapRadius = Float.valueOf(normalBitmap.getHeight()) / 2;
            initialized = true;
        }
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                OffsetPoint p = cells[i][j];
                if (p.intY == 1) {
                    canvas.drawBitmap(focusedBitmap, p.floatX - bitmapRadius, p.floatY - bitmapRadius, paint);
                } else {
                    canvas.drawBitmap(normalBitmap, p.floatX - bitmapRadius, p.floatY - bitmapRadius, paint);
                }
            }
        }
    }


    public LockIndicatorView(Context context) {
        super(context);
        init();
    }

    public LockIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LockIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
}
