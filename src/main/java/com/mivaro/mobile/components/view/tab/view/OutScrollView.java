package com.mivaro.mobile.components.view.tab.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * 详情滚动 专用
 */

public class OutScrollView extends ScrollView {

    public interface OnOutScrollChangedListener {
        public void onScrollChanged(int curX, int curY, int scrollEdge);
    }

    private ArrayList<OnOutScrollChangedListener> mOnScrollChangedListeners = new ArrayList<OnOutScrollChangedListener>();
    private int mScrollEdge; //滚动的目标 阀值

    /**
     * 控制整個 OutScrollView 的可滾動
     */
    private boolean mCanScroll = true;

    public void addOnScrollChangedListener(OnOutScrollChangedListener onScrollChangedListener) {
        mOnScrollChangedListeners.add(onScrollChangedListener);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // The current edge is passed with every change, so a later setScrollEdge takes effect on
        // the next scroll.
        for (OnOutScrollChangedListener osc : mOnScrollChangedListeners) {
            osc.onScrollChanged(x, y, mScrollEdge);
        }
    }

    /**
     * 软解析中 OverScroll 不提供阻尼效果,手動調整
     */
    @Override
    public void fling(int velocityY) {
        // The right shift divides the velocity by four, e.g. 4000 becomes 1000.
        super.fling(velocityY >> 2);
    }


    public void setScrollEdge(int scrollEdge) {
        this.mScrollEdge = scrollEdge;
    }

    /**
     * This stays false until the first touch measures it, so the inner view passes on touches
     * until then.
     */
    private boolean isEnd = false;

    public boolean isEnd() {
        return isEnd;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While the inner view has it locked, this view never intercepts, so the child receives
        // the gesture. onTouchEvent does not check this flag.
        if(!mCanScroll) {
            return  false;
        }
        View contentView = getChildAt(0);
        // End test with 5 px of slack. Example: content 2000 with no bottom padding and a view
        // height of 1000 counts as the end from scrollY 995.
        int scrollViewHeight = contentView.getHeight() + getPaddingBottom() - 5;
        int y = getScrollY();
        isEnd = scrollViewHeight <= (y + getHeight());
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View contentView = getChildAt(0);
        // isEnd is recomputed only on move and up, not on down.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // 判斷是否滑动到了底部
                int scrollViewHeight = contentView.getHeight() + getPaddingBottom() - 5;

                int y = getScrollY();
                int temp = scrollViewHeight - (y + getHeight());

                isEnd = (temp <= 0);
                break;
            case MotionEvent.ACTION_MOVE:

                // 滚动时在滚动 高度 只考虑滚动高度 这里保证滚动的绑定性计算
                scrollViewHeight = contentView.getHeight() + getPaddingBottom() - 5;
                y = getScrollY();
                temp = scrollViewHeight - (y + getHeight());
                isEnd = (temp <= 0);
                break;
        }
        return super.onTouchEvent(ev);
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


    public void setCanScroll(boolean canScroll) {
        this.mCanScroll = canScroll;
    }
}
