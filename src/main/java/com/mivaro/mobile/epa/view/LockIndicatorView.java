package com.mivaro.mobile.epa.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.view.OffsetPoint;
import com.mivaro.mobile.epa.utils.BitmapUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Draws a 3×3 grid of indicator images, using the focused image for points whose state is 1.
 * Positions are computed once, on the first draw.
 */
public class LockIndicatorView extends View{
	private float viewWidth = 0;// 组件宽度
	private float viewHeight = 0;// 组件高度
	private boolean initialized = false;// 初始化标志
	private Paint paint;// 画笔
	private OffsetPoint[][] points;// 点集合
	private Bitmap normalBitmap;// 锁未选中图片
	private Bitmap focusedBitmap;// 解锁选中图片
	private float radius = 0;// 点图片半径

	private List pointList;
    private long duration;
    private Timer timer;
    private TimerTask timerTask;

    public LockIndicatorView(Context context) {
        super(context);
        paint = new Paint(1);
        points = new OffsetPoint[3][3];
        radius = 0.0F;
        pointList = new ArrayList();
        duration = 500L;
        timer = new Timer();
        timerTask = null;
        
    }

    public LockIndicatorView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        paint = new Paint(1);
        points = new OffsetPoint[3][3];
        radius = 0.0F;
        pointList = new ArrayList();
        duration = 500L;
        timer = new Timer();
        timerTask = null;
        
    }

    public LockIndicatorView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        paint = new Paint(1);
        points = new OffsetPoint[3][3];
        radius = 0.0F;
        pointList = new ArrayList();
        duration = 500L;
        timer = new Timer();
        timerTask = null;
        
    }

	/**
	 * 初始化点
	 * 
	 */
	private void layoutPoints() {
		// Fits a square into the view and centres it: f is the horizontal inset and f1 the
		// vertical one. For example, a 300×200 view gives f = 50 and a 200 square.
		viewWidth = getWidth();
		viewHeight = getHeight();
		float f = 0.0F;
        float f1 = 0.0F;
        if (viewWidth > viewHeight)
        {
            f = (viewWidth - viewHeight) / 2.0F;
            viewWidth = viewHeight;
        } else
        {
            f1 = (viewHeight - viewWidth) / 2.0F;
            viewHeight = viewWidth;
        }
        normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gesture_patternindicator_grid_normal);
        focusedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gesture_patternindicator_grid_focused);
        float f2 = viewWidth;
        if (viewWidth > viewHeight)
            f2 = viewHeight;
        // Cell size is a quarter of the square side, and f4 is half of it. For example, a side of
        // 200 gives f3 = 50 and f4 = 25.
        float f3 = 2.0F * (f2 / 8F);
        float f4 = f3 / 2.0F;
        // Adds f2 % 16 to the horizontal inset only. For example, a side of 200 gives 200 % 16 =
        // 8, so f goes from 50 to 58.
        float f5 = (f2 % 16F) / 2.0F;
        f = f5 + (f + f5);
        // Images are only scaled down, never up. Both images take the normal image's factor so
        // they stay the same size.
        if ((float)normalBitmap.getWidth() > f3)
        {
            float f6 = (1.0F * f3) / (float)normalBitmap.getWidth();
            normalBitmap = BitmapUtil2.scaleBitmap(normalBitmap, f6);
            focusedBitmap = BitmapUtil2.scaleBitmap(focusedBitmap, f6);
            f4 = normalBitmap.getWidth() / 2;
        }
        // Outer rows and columns are inset by half an image so that edge images stay inside the
        // square.
        points[0][0] = new OffsetPoint((f + 0.0F) + f4, (f1 + 0.0F) + f4);
        points[0][1] = new OffsetPoint(viewWidth / 2.0F + f, (f1 + 0.0F) + f4);
        points[0][2] = new OffsetPoint((f + viewWidth) - f4, (f1 + 0.0F) + f4);
        points[1][0] = new OffsetPoint((f + 0.0F) + f4, viewHeight / 2.0F + f1);
        points[1][1] = new OffsetPoint(viewWidth / 2.0F + f, viewHeight / 2.0F + f1);
        points[1][2] = new OffsetPoint((f + viewWidth) - f4, viewHeight / 2.0F + f1);
        points[2][0] = new OffsetPoint((f + 0.0F) + f4, (f1 + viewHeight) - f4);
        points[2][1] = new OffsetPoint(viewWidth / 2.0F + f, (f1 + viewHeight) - f4);
        points[2][2] = new OffsetPoint((f + viewWidth) - f4, (f1 + viewHeight) - f4);
        // Numbers the points 0 to 8 row by row. The loop leaves only through the return, once
        // every row is done.
        int i = 0;
        OffsetPoint allPoints[][] = points;
        int j = allPoints.length;
        int k = 0;
        do
        {
            if (k >= j)
            {
                radius = normalBitmap.getHeight() / 2;
                initialized = true;
                return;
            }
            OffsetPoint row[] = allPoints[k];
            int l = row.length;
            for (int i1 = 0; i1 < l; i1++)
            {
                OffsetPoint point = row[i1];
                int next = i + 1;
                point.intX = i;
                i = next;
            }

            k++;
        } while (true);
    }

	/**
	 * 绘制3*3点
	 */
	private void drawPoints(Canvas canvas){
        for(int i = 0; i < points.length; i++)
        {
            for(int j = 0; j < points[i].length; j++)
            {
                OffsetPoint point = points[i][j];
                // State 1 means the point is selected.
                if(point.intY == 1)
                    canvas.drawBitmap(focusedBitmap, point.floatX - radius, point.floatY - radius, paint);
                else
                    canvas.drawBitmap(normalBitmap, point.floatX - radius, point.floatY - radius, paint);
            }

        }
    }

	
	/**
	 * Copies only state and index; the laid-out coordinates are kept. Points are null until the
	 * first onDraw, and newPoints must not be larger than 3×3. Nothing is redrawn here, so the
	 * caller must invalidate.
	 */
	public void copyPoints(OffsetPoint newPoints[][])
    {
        for(int i = 0; i < newPoints.length; i++)
        {
            for(int j = 0; j < newPoints[i].length; j++)
            {
                points[i][j].intY = newPoints[i][j].intY;
                points[i][j].intX = newPoints[i][j].intX;
            }

        }
    }

	/**
	 * 外部调用绘制
	 */
	@Override
    public void onDraw(Canvas canvas)
    {
        // Layout runs once, so a size change after the first draw does not move the points.
        if(!initialized)
            layoutPoints();
        drawPoints(canvas);

    }


}
