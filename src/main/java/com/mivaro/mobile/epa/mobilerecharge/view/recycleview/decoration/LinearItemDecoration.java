package com.mivaro.mobile.epa.mobilerecharge.view.recycleview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider between the rows (or columns) of a linear list: dividerHeight pixels in dividerColor,
 * inset by offsetStart and offsetEnd along the divider. No divider follows the last item.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerHeight;
    private final int offsetStart;
    private final int offsetEnd;
    private final Paint paint = new Paint();

    public LinearItemDecoration(int orientation, int dividerHeight, int offsetStart, int offsetEnd, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        this.offsetStart = offsetStart;
        this.offsetEnd = offsetEnd;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (dividerHeight <= 0) {
            return;
        }
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom();
                c.drawRect(parent.getPaddingLeft() + offsetStart, top,
                        parent.getWidth() - parent.getPaddingRight() - offsetEnd, top + dividerHeight, paint);
            } else {
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop() + offsetStart,
                        left + dividerHeight, parent.getHeight() - parent.getPaddingBottom() - offsetEnd, paint);
            }
        }
    }
}
