package com.mivaro.mobile.epa.mobilerecharge.view.recycleview.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * The grid's gaps for a staggered grid, where an item's column is its span index, not its
 * position.
 */
public class StaggeredItemDecoration extends GridItemDecoration {

    public StaggeredItemDecoration(Context context, int orientation, int dividerHeight, int offsetStart, int offsetEnd, int dividerColor) {
        super(context, orientation, dividerHeight, offsetStart, offsetEnd, dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        int spans = spanCount(parent);
        int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        int left = column == 0 ? offsetStart : 0;
        int right = column == spans - 1 ? offsetEnd : dividerHeight;
        outRect.set(left, 0, right, dividerHeight);
    }
}
