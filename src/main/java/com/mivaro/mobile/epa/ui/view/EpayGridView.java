package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class EpayGridView extends GridView {

    public EpayGridView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height that large makes GridView measure every row at full height, so it can
        // sit inside a scrolling parent.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(0x1fffffff, MeasureSpec.AT_MOST));
    }

    public EpayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EpayGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
