package com.mivaro.mobile.yunxin.ui.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌在消息列表项里的网格：按内容撑开全部高度，不自己滚动
 */
public class XChildGridView extends GridView {

    public XChildGridView(Context context) {
        super(context);
    }

    public XChildGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XChildGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
