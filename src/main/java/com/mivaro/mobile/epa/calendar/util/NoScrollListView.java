package com.mivaro.mobile.epa.calendar.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with an unbounded height so every item is shown and the list does not scroll itself
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 keeps the size inside the 30 bits a MeasureSpec has for size,
        // since the top two bits hold the mode.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
