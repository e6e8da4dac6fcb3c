package com.mivaro.mobile.epa.creditcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可在ScrollView中使用的自定义ListView
 */
public class AutoHeightListView extends ListView {

    public AutoHeightListView(Context context) {
        super(context);
    }

    public AutoHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 重写该方法，达到使ListView适应ScrollView的效果
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so the size must fit in 30 bits.
        // AT_MOST with this size lets every row be measured, and the enclosing ScrollView does the
        // scrolling.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
