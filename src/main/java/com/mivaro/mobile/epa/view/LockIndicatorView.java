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
		// Fits a square into the view and centres it: insetX is the horizontal inset and insetY the
		// vertical one. For example, a 300×200 view gives insetX = 50 and a 200 square.
		viewWidth = getWidth();
		viewHeight = getHeight();
		float insetX = 0.0F;
        float insetY = 0.0F;
        if (viewWidth > viewHeight)
        {
            insetX = (viewWidth - viewHeight) / 2.0F;
            viewWidth = viewHeight;
        } else
        {
            insetY = (viewHeight - viewWidth) / 2.0F;
            viewHeight = viewWidth;
        }
        normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gesture_patternindicator_grid_normal);
        focusedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gesture_patternindicator_grid_focused);
        float side = viewWidth;
        if (viewWidth > viewHeight)
            side = viewHeight;
        // Cell size is a quarter of the square side, and halfCell is half of it. For example, a side of
        // 200 gives cellSize = 50 and halfCell = 25.
        float cellSize = 2.0F * (side / 8F);
        float halfCell = cellSize / 2.0F;
        // Adds side % 16 to the horizontal inset only. For example, a side of 200 gives 200 % 16 =
        // 8, so insetX goes from 50 to 58.
        float extraInset = (side % 16F) / 2.0F;
        insetX = extraInset + (insetX + extraInset);
        // Images are only scaled down, never up. Both images take the normal image's factor so
        // they stay the same size.
        if ((float)normalBitmap.getWidth() > cellSize)
        {
            float scale = (1.0F * cellSize) / (float)normalBitmap.getWidth();
            normalBitmap = BitmapUtil2.scaleBitmap(normalBitmap, scale);
            focusedBitmap = BitmapUtil2.scaleBitmap(focusedBitmap, scale);
            halfCell = normalBitmap.getWidth() / 2;
        }
        // Outer rows and columns are inset by half an image so that edge images stay inside the
        // square.
        points[0][0] = new OffsetPoint((insetX + 0.0F) + halfCell, (insetY + 0.0F) + halfCell);
        points[0][1] = new OffsetPoint(viewWidth / 2.0F + insetX, (insetY + 0.0F) + halfCell);
        points[0][2] = new OffsetPoint((insetX + viewWidth) - halfCell, (insetY + 0.0F) + halfCell);
        points[1][0] = new OffsetPoint((insetX + 0.0F) + halfCell, viewHeight / 2.0F + insetY);
        points[1][1] = new OffsetPoint(viewWidth / 2.0F + insetX, viewHeight / 2.0F + insetY);
        points[1][2] = new OffsetPoint((insetX + viewWidth) - halfCell, viewHeight / 2.0F + insetY);
        points[2][0] = new OffsetPoint((insetX + 0.0F) + halfCell, (insetY + viewHeight) - halfCell);
        points[2][1] = new OffsetPoint(viewWidth / 2.0F + insetX, (insetY + viewHeight) - halfCell);
        points[2][2] = new OffsetPoint((insetX + viewWidth) - halfCell, (insetY + viewHeight) - halfCell);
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
            for (int col = 0; col < l; col++)
            {
                OffsetPoint point = row[col];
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
