package com.mivaro.mobile.epa.campus.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.mivaro.mobile.epa.R;

public class LineGridView extends GridView {

    public LineGridView(Context context) {
        super(context);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Columns are the grid width divided by one child's width. For example, 720 / 240 gives 3.
        View firstChild = getChildAt(getFirstVisiblePosition());
        int col;
        if (firstChild != null) {
            int width = getWidth() / firstChild.getWidth();
            col = width;
        } else {
            // With no child to measure, 3 columns are assumed.
            col = 3;
        }
        int childCount = getChildCount();//获取所有子View数
        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setColor(getContext().getResources().getColor(R.color.bg_whole_gray));
        for (int i = 0; i < childCount; i++) {//对所有子view遍历,以确定画哪条线
            View view = getChildAt(i);
            // Last column: bottom line only, so the grid's right edge has no border.
            if ((i + 1) % col == 0) {//最后一列
                canvas.drawLine(view.getLeft(), view.getBottom(), view.getRight(), view.getBottom(), p);
            } else if ((i + 1) > (childCount - (childCount % col))) { // 最后一行
                canvas.drawLine(view.getRight(), view.getTop(), view.getRight(), view.getBottom(), p);
            } else {
                // Inner cells get right and bottom lines. A full last row also lands here.
                canvas.drawLine(view.getRight(), view.getTop(), view.getRight(), view.getBottom(), p);
                canvas.drawLine(view.getLeft(), view.getBottom(), view.getRight(), view.getBottom(), p);
            }
        }
        // Draws vertical lines across the empty cells of a partial last row, each one cell width
        // further right of the last child.
        if (childCount % col != 0) {// 特殊情况,如ChildCount<col
            for (int j = 0; j < (col - childCount % col); j++) {
                View lastChild = getChildAt(childCount - 1);
                int startRight = lastChild.getRight();
                float x = startRight + (lastChild.getWidth()) * j;
                float y = lastChild.getTop();
                int stopRight = lastChild.getRight();
                float y2 = stopRight + (lastChild.getWidth()) * j;//竖线 交错开
                float z = lastChild.getBottom();
                canvas.drawLine(x, y, y2, z, p);
            }
        }
    }
}
