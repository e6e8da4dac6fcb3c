package com.mivaro.mobile.epa.etc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class EpayGridView extends GridView {
    public EpayGridView(Context context) {
        super(context);
    }
    public EpayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public EpayGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with an unbounded height so all rows are shown
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
