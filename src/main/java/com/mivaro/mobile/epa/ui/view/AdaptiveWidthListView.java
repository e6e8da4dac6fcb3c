package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose width, unless it is given exactly, is that of its widest row (within what the
 * parent allows).
 */
public class AdaptiveWidthListView extends ListView {

    public AdaptiveWidthListView(Context context) {
        super(context);
    }

    public AdaptiveWidthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdaptiveWidthListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        ListAdapter adapter = getAdapter();
        if (mode != MeasureSpec.EXACTLY && adapter != null) {
            int width = widestRow(adapter) + getPaddingLeft() + getPaddingRight();
            if (mode == MeasureSpec.AT_MOST) {
                width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int widestRow(ListAdapter adapter) {
        int widest = 0;
        View[] scrap = new View[Math.max(1, adapter.getViewTypeCount())];
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            int type = adapter.getItemViewType(i);
            int slot = type >= 0 && type < scrap.length ? type : 0;
            View row = adapter.getView(i, type >= 0 ? scrap[slot] : null, this);
            if (type >= 0) {
                scrap[slot] = row;
            }
            if (row.getLayoutParams() == null) {
                row.setLayoutParams(generateDefaultLayoutParams());
            }
            row.measure(unspecified, unspecified);
            widest = Math.max(widest, row.getMeasuredWidth());
        }
        return widest;
    }
}
