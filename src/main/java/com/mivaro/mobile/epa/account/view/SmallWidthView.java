package com.mivaro.mobile.epa.account.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

public class SmallWidthView extends LinearLayout {

    private float widthDp = 0.5f;

    private int widthPx = -1;

    public SmallWidthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Width is 0.5dp rounded to pixels, computed once. Math.round turns 0.5px at density 1.0 into
     * 1px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthPx == -1) {
            widthPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    widthDp, getResources().getDisplayMetrics()));
        }

        // A width that rounds to 0 falls back to 3px. For example, density 0.75 gives 0.375px.
        widthPx = (widthPx <= 0) ? 3 : widthPx;
        setMeasuredDimension(widthPx, heightMeasureSpec);
    }

    public SmallWidthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
