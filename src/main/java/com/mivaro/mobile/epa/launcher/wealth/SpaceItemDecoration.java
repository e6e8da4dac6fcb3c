package com.mivaro.mobile.epa.launcher.wealth;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivaro.mobile.epa.utils.DisplayUtils;

/**
 * Gaps around the half-width video cells (view type 105): left and right in dp, and half the
 * middle gap on the inner side of each cell so two cells sit side by side. Other rows get none.
 */
class SpaceItemDecoration extends RecyclerView.ItemDecoration {
   private final WealthListAdapter adapter;
   private final int sideSpace;
   private final int middleSpace;

   SpaceItemDecoration(WealthListAdapter adapter, Context context, int sideDp, int middleDp) {
      this.adapter = adapter;
      this.sideSpace = DisplayUtils.dip2px(context, sideDp);
      this.middleSpace = DisplayUtils.dip2px(context, middleDp);
   }

   @Override // android.support.v7.widget.RecyclerView.ItemDecoration
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      int position = parent.getChildAdapterPosition(view);
      if (position == RecyclerView.NO_POSITION || adapter == null || adapter.getItemViewType(position) != 105) {
         outRect.set(0, 0, 0, 0);
         return;
      }
      // Count the video cells before this one in the same run, so the first of a pair is the left
      // cell.
      int index = 0;
      for (int i = position - 1; i >= 0 && adapter.getItemViewType(i) == 105; i--) {
         index++;
      }
      if (index % 2 == 0) {
         outRect.set(sideSpace, 0, middleSpace / 2, middleSpace);
      } else {
         outRect.set(middleSpace / 2, 0, sideSpace, middleSpace);
      }
   }
}
