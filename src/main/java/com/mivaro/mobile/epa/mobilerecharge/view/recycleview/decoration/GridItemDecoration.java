package com.mivaro.mobile.epa.mobilerecharge.view.recycleview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps of dividerHeight pixels in dividerColor on the right and bottom of every grid cell, the
 * first column inset by offsetStart and the last by offsetEnd.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    final int orientation;
    final int dividerHeight;
    final int offsetStart;
    final int offsetEnd;
    final Paint paint = new Paint();

    public GridItemDecoration(Context context, int orientation, int dividerHeight, int offsetStart, int offsetEnd, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        this.offsetStart = offsetStart;
        this.offsetEnd = offsetEnd;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof android.support.v7.widget.GridLayoutManager) {
            return ((android.support.v7.widget.GridLayoutManager) lm).getSpanCount();
        }
        if (lm instanceof android.support.v7.widget.StaggeredGridLayoutManager) {
            return ((android.support.v7.widget.StaggeredGridLayoutManager) lm).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spans = spanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        int column = position < 0 ? 0 : position % spans;
        int left = column == 0 ? offsetStart : 0;
        int right = column == spans - 1 ? offsetEnd : dividerHeight;
        outRect.set(left, 0, right, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (dividerHeight <= 0) {
            return;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + dividerHeight,
                    child.getBottom() + dividerHeight, paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerHeight,
                    child.getBottom(), paint);
        }
    }
}
