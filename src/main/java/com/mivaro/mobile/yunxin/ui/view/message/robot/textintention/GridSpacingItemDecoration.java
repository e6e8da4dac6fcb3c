package com.mivaro.mobile.yunxin.ui.view.message.robot.textintention;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import text.CommonUtils2;

/**
 * Adds spacing between grid cells, spreading each row's gaps over its spanCount columns. spanCount
 * must be nonzero.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column comes from the adapter position, so it follows data order rather than where
        // the view sits on screen.
        int column = position % spanCount;

        if (includeEdge) {
            outRect.left = CommonUtils2.subtractDivide(column, spacing, spanCount, spacing);
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // For spanCount 2 and spacing 40, column 0 gets left 0 and right 20, and column 1 gets
            // left 20 and right 0. That leaves a 40 gap between columns and none at the outer
            // edges.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // The first row gets no top offset, so rows are separated only from the second one on.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
