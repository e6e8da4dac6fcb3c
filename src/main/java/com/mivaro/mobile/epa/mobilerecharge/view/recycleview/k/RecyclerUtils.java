package com.mivaro.mobile.epa.mobilerecharge.view.recycleview.k;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.epa.mobilerecharge.view.recycleview.adapter.WrapperAdapter;

/**
 * Stateless static helpers; the class keeps no fields.
 */
public class RecyclerUtils {

    public static String formatString(String string, int i) {
        return String.format(string, i);
    }

    /**
     * A null view is ignored. Any non-null parent is assumed to be a ViewGroup, since it is cast
     * without a check.
     */
    public static void removeFromParent(View view) {
        if (view == null)
            return;

        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null)
            parent.removeView(view);
    }


    /**
     * Returns false unless the adapter is a WrapperAdapter. A null or unsupported layout manager
     * throws.
     */
    public static boolean isScrolledPastFirst(RecyclerView recyclerView) {
        int firstVisibleItemPosition = 0;

        if (!(recyclerView.getAdapter() instanceof WrapperAdapter))
            return false;

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        // A completely visible position of -1 means no item is fully visible, so the method
        // returns false.
        if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition =
                    ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof GridLayoutManager) {
            firstVisibleItemPosition =
                    ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();

            int[] positions = new int[spanCount];
            ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(positions);
            int minPosition = Integer.MAX_VALUE;

            // Spans that report -1 are skipped, and the smallest remaining position is used.
            for (int position : positions) {
                if (position != -1 && position < minPosition) {
                    minPosition = position;
                }
            }

            firstVisibleItemPosition = minPosition;
        } else {
            throw new RuntimeException(
                    "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }

        // Position 0 fully visible means not scrolled. Anything greater means the first item is at
        // least partly off screen.
        if (firstVisibleItemPosition > 0) {
            return true;
        }

        return false;
    }

    /**
     * Allows 200 ms plus 200 ms per page scrolled, capped at 500. With pageSize 600, dx -300 gives
     * 0.5 pages and 300 ms, and dx 1200 gives 600 ms, capped to 500.
     */
    public static int calcScrollDuration(int dx, int pageSize) {
        int abs = Math.abs(dx);

        // A pageSize of 0 with non-zero dx gives Infinity, which casts to Integer.MAX_VALUE and is
        // then capped to 500.
        float pageCount = (float) abs / pageSize;
        int duration = (int) ((pageCount + 1) * 200);
        if (dx == 0) {
            duration = 0;
        } else {
            duration = Math.min(duration, 500); // limit to 0.5 second
        }

        return duration;
    }
}
