package com.mivaro.mobile.epa.mobilerecharge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class EpayGridView extends GridView {
    public EpayGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST));
    }

    public EpayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EpayGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
