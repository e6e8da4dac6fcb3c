package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal list that stops on one item at a time and shows the item in the middle at full
 * size, the ones beside it smaller.
 */
public class ZoomRecycleView extends RecyclerView {
    /** How much an item one list width away from the middle shrinks. */
    private static final float SHRINK = 0.15f;

    public ZoomRecycleView(Context context) {
        super(context);
    }

    public ZoomRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCarouselAdapter(Adapter adapter) {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
        setAdapter(adapter);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        zoomChildren();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        zoomChildren();
    }

    private void zoomChildren() {
        int width = getWidth();
        if (width == 0) {
            return;
        }
        float middle = width / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMiddle = (child.getLeft() + child.getRight()) / 2f;
            float scale = 1f - SHRINK * Math.min(1f, Math.abs(childMiddle - middle) / width);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
