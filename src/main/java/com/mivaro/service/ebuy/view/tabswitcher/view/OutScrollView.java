package com.mivaro.service.ebuy.view.tabswitcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * 这是外部SrollView包裹ListView的情形
 *
 * (ScrollView) <- this
 *   ViewPager
 *     Content
 *   ListView
 */
public class OutScrollView extends ScrollView {
    /**
     * 监听滚动类
     */
    public interface OnOutScrollChangedListener {
        void onScrollChanged(int x, int y, int scrollEdge);
    }

    /**
     * 滚动监听器集合
     */
    private ArrayList<OnOutScrollChangedListener> mOnScrollChangedListeners = new ArrayList<>();
    /**
     * 开启可滚动模式
     */
    private boolean mCanScroll = true;
    /**
     * This value is only stored and handed to listeners.
     */
    private int mScrollEdge;

    public void setScrollEdge(int scrollEdge) {
        this.mScrollEdge = scrollEdge;
    }

    public int getScrollEdge() {
        return mScrollEdge;
    }

    /**
     * Set by the inner list or scroll views. False makes onInterceptTouchEvent return false,
     * leaving touches to the child.
     */
    public void setCanScroll(boolean canScroll) {
        this.mCanScroll = canScroll;
    }

    public OutScrollView(Context context) {
        super(context);
    }

    public OutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        for (OnOutScrollChangedListener listener : mOnScrollChangedListeners) {
            listener.onScrollChanged(x, y, mScrollEdge);
        }
    }

    public void addOnScrollChangedListener(OnOutScrollChangedListener listener) {
        mOnScrollChangedListeners.add(listener);
    }

    /**
     * 通过该变量，用于判断本ScrollView是否滚动到底
     */
    private boolean isEnd = false;

    /**
     * 用于拦截事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Super runs even when scrolling is off, so the ScrollView's own touch tracking stays
        // current.
        boolean intercept = super.onInterceptTouchEvent(ev);
        // 这里用canScroll判断OutScrollView是否可以滚动
        if (!mCanScroll) {
            // isEnd is not refreshed on this path.
            return false;
        }
        // The 5px tolerance works like this: child height 2000 with padding 0 gives 1995, so with
        // a view height of 800 any scrollY of 1195 or more counts as the end.
        final int height = getChildAt(0).getHeight();
        final int contentsBottom = height + getPaddingBottom()
                - 5;// 滚到底部距离
        final int scrollY = getScrollY();// 当前滚动距离
        isEnd = (contentsBottom <= (getHeight() + scrollY));
        return intercept;
    }

    /**
     * 惯性滑动速度降为四分之一
     */
    @Override
    public void fling(int velocityY) {
        // Quarter-speed fling, the same as InListView: 4000 becomes 1000.
        super.fling(velocityY >> 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean intercept = super.onTouchEvent(ev);
        // isEnd is refreshed on move and up, so inner views read the latest bottom state.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE: {
                View view = (View) getChildAt(0);
                final int height = view.getHeight();
                final int contentsBottom = height + getPaddingBottom()
                        - 5;// 滚到底部距离
                final int scrollY = getScrollY();// 当前滚动距离
                isEnd = (contentsBottom <= (getHeight() + scrollY));
                break;
            }
        }
        return intercept;
    }

    /**
     * Inner views read this to decide whether they may take over scrolling.
     */
    public boolean isEnd() {
        return isEnd;
    }

}
