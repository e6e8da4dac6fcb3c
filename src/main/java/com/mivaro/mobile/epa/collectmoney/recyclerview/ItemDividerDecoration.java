package com.mivaro.mobile.epa.collectmoney.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 分割线
 */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {

    private Drawable divider;
    private Paint dividerPaint;
    private int dividerColor, dividerSize;
    private int headerCount, footerCount;

    public ItemDividerDecoration(Context context, int orientation, int size, int headerCount, int footerCount, int dividerColor) {
        dividerSize = size;
        this.headerCount = headerCount;
        this.footerCount = footerCount;
        this.dividerColor = dividerColor;

        // A nonzero color selects a solid Paint, while zero falls back to the theme's listDivider
        // drawable. Exactly one of divider and dividerPaint is set, and onDraw branches on divider
        // being null.
        if (dividerColor != 0) {
            dividerPaint = new Paint();
            dividerPaint.setColor(dividerColor);
        } else {
            final TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            divider = a.getDrawable(0);
            a.recycle();
        }
    }

    //屏蔽头部和底部的divider
    private boolean isHeaderOrFooter(int position, int itemCount) {
        // Positions below headerCount or within the last footerCount of itemCount get no divider.
        // For example, headerCount 1, footerCount 2 and itemCount 10 exclude positions 0, 8 and 9.
        return position < headerCount || position >= itemCount - footerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childCount = 0;
        int spanCount = 0;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager(); // 获取 Item 布局
        if (layoutManager instanceof GridLayoutManager) { // 判断是网格布局
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            spanCount = gridLayoutManager.getSpanCount(); // 添加网格跨度,即每行的Item的数量
        } else if (layoutManager instanceof StaggeredGridLayoutManager) { // 判断是流布局
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            spanCount = staggeredGridLayoutManager.getSpanCount();
        }
        childCount = parent.getAdapter().getItemCount(); // 获取 Item 个数
        boolean shouldExcludeHeaderOrFooter = false;
        shouldExcludeHeaderOrFooter = isHeaderOrFooter(parent.getChildLayoutPosition(view), childCount);
        if (!shouldExcludeHeaderOrFooter) { // 屏蔽 Header 和 Footer 分割线
            // Left, right and bottom are offset by dividerSize. Top stays 0 because the item above
            // already leaves a bottom gap.
            outRect.set(dividerSize, 0, dividerSize, dividerSize);
        } else {
            // Excluded items must be reset to zero, or they would reserve space for a divider that
            // onDraw never paints.
            outRect.set(0, 0, 0, 0);
        }
    }

    //画右侧和底部的分割线
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        int top, bottom, left, right;

        //右侧分割线
        for (int index = 0; index < parent.getChildCount(); index++) {
            View child = parent.getChildAt(index);
            if (!isHeaderOrFooter(parent.getChildLayoutPosition(child), parent.getAdapter().getItemCount())) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                top = child.getTop() - params.topMargin;
                bottom = child.getBottom() + params.bottomMargin;
                // The vertical strip starts past the right margin and follows horizontal
                // translation, so it moves with animated items.
                left = child.getRight() + params.rightMargin + Math.round(ViewCompat.getTranslationX(child));
                right = left + dividerSize;
                if (divider == null) {
                    c.drawRect(left, top, right, bottom, dividerPaint);
                } else {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        }
        //bottom
        for (int index = 0; index < parent.getChildCount(); index++) {
            View child = parent.getChildAt(index);
            if (!isHeaderOrFooter(parent.getChildLayoutPosition(child), parent.getAdapter().getItemCount())) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                left = child.getLeft() - params.leftMargin;
                // The horizontal strip runs dividerSize past the right margin so it covers the
                // corner where it meets the vertical strip. For example, right 200 with size 2
                // ends at 202.
                right = child.getRight() + params.rightMargin + dividerSize;
                // It follows vertical translation, matching the vertical strip's handling of
                // horizontal movement.
                top = child.getBottom() + params.bottomMargin + Math.round(ViewCompat.getTranslationY(child));
                bottom = top + dividerSize;

                if (divider == null) {
                    c.drawRect(left, top, right, bottom, dividerPaint);
                } else {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        }
    }
}
