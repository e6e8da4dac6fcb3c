package com.mivaro.mobile.yunxin.ui.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在消息列表项里的列表：按内容撑开全部高度，不自己滚动
 */
public class XChildListView extends ListView {

    public XChildListView(Context context) {
        super(context);
    }

    public XChildListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XChildListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
