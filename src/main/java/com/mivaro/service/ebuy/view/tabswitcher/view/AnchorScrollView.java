package com.mivaro.service.ebuy.view.tabswitcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * 这是ScrollView 组合里面 ViewPager, ListView的情形
 * 也就是滚动同步ScrollView, 监听滚动
 */
public class AnchorScrollView extends ScrollView {
    /**
     * 监听滚动类
     */
    public interface OnScrollChangedListener {
        /**
         * scrollEdge is whatever setScrollEdge last stored; this view only passes it on.
         */
        void onScrollChanged(int x, int y, int scrollEdge);
    }

    /**
     * 滚动监听器集合
     */
    private ArrayList<OnScrollChangedListener> mOnScrollChangedListeners = new ArrayList<>();
    /**
     * 滚动边距，从顶部
     */
    private int mScrollEdge;

    public void setScrollEdge(int scrollEdge) {
        this.mScrollEdge = scrollEdge;
    }

    public int getScrollEdge() {
        return mScrollEdge;
    }

    public AnchorScrollView(Context context) {
        super(context);
    }

    public AnchorScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnchorScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // Super runs first, then every listener gets the new x and y plus the current scroll edge.
        // The old position is not passed.
        super.onScrollChanged(x, y, oldx, oldy);
        // 滚动到各个监听器去通知滚后位置为多少
        for (OnScrollChangedListener listener : mOnScrollChangedListeners) {
            listener.onScrollChanged(x, y, mScrollEdge);
        }
    }

    public void addOnScrollChangedListener(OnScrollChangedListener listener) {
        // There is no removal and no duplicate check, so a listener added twice is called twice.
        mOnScrollChangedListeners.add(listener);
    }



}
