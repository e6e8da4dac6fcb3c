package com.mivaro.mobile.epa.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListview extends ListView {
    public NoScrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    //将heightMeasureSpec设为MeasureSpec.AT_MOST并给出最大尺寸,使列表完整展开显示所有条目
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting MAX_VALUE right by 2 keeps the size within the 30 bits MeasureSpec leaves for
        // it, so AT_MOST lets the list report its full content height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST) );
    }


}
