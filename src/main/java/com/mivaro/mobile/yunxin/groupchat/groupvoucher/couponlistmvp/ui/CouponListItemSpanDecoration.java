package com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Adds span pixels above, left and right of every item and none below, so stacked items are
 * separated by one span.
 */
public class CouponListItemSpanDecoration extends RecyclerView.ItemDecoration {

    private int span = 0;

    public CouponListItemSpanDecoration(int span) {
        this.span = span;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = span;
        outRect.bottom = 0;
        outRect.left = span;
        outRect.right = span;
    }
}
