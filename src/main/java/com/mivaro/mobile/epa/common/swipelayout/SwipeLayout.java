package com.mivaro.mobile.epa.common.swipelayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 列表条目的侧滑布局（左滑露出删除按钮），由 com.daimajia.swipe 的 SwipeLayout 实现。
 */
public class SwipeLayout extends com.daimajia.swipe.SwipeLayout {

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
