package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 简易下拉刷新ScrollView，刷新头可设置背景
 */
public class SimplePullToRefreshScrollView extends HomeSimplePullToRefreshScrollView {

    public SimplePullToRefreshScrollView(Context context) {
        super(context);
    }

    public SimplePullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 在父布局中放入刷新头
     */
    public void attachHead(LinearLayout parentLayout) {
        initHeader(parentLayout);
    }

    /**
     * 设置刷新头的背景，在attachHead之后调用
     */
    public void setHeadBackground(int resId) {
        headerLayout.setBackgroundResource(resId);
    }

    /**
     * Like setRefreshListener, call it after attachHead.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        setRefreshListener(listener);
    }

    public void resetState() {
        reset();
    }
}
