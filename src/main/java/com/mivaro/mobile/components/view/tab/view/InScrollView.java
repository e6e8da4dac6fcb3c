package com.mivaro.mobile.components.view.tab.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 详情滚动 专用
 * 里面的 scrollView,点击要延后释放
 */

public class InScrollView extends ScrollView {

    private OutScrollView mOutScrollView;
    private int currentY, currentX;

    public InScrollView(Context context) {
        super(context);
    }

    public InScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void setOutScrollable(boolean canScroll) {
        // Only reached from the touch methods after they have checked that mOutScrollView is
        // non-null.
        mOutScrollView.setCanScroll(canScroll);
    }

    /**
     * 软解析中 OverScroll 不提供阻尼效果,手動調整
     */
    @Override
    public void fling(int velocityY) {
        // The right shift divides the velocity by four, e.g. 4000 becomes 1000; a negative
        // velocity keeps its sign.
        super.fling(velocityY >> 2);
    }

    /**
     * 点击的时候将 OutScrollView 先锁死 此时只有 InScrollView 滚动
     * 当前 InScrollView 滚动到了顶端 在时同时下滑的时候才开启 OutScrollView 的滚动
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Until the outer view reaches its end, this view neither intercepts touches nor handles
        // them, which leaves the gesture to OutScrollView.
        if (mOutScrollView != null) {
            if (!mOutScrollView.isEnd()) {
                return false;
            } else {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    // The down point is the reference for later moves, and the outer view is
                    // locked so only this view scrolls.
                    currentY = (int) ev.getY();
                    currentX = (int) ev.getX();
                    setOutScrollable(false);
                } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                    // Releasing the touch at the top unlocks the outer view again.
                    if (getScrollY() == 0) {
                        setOutScrollable(true);
                    }
                } else if (ev.getAction() == MotionEvent.ACTION_MOVE) { //到达底部直接
                    int scrollOffSet = computeVerticalScrollOffset();
                    int scrollY = getScrollY();
                    int y = (int) ev.getY();


                    float dx = Math.abs(ev.getX() - currentX);
                    float dy = Math.abs(ev.getY() - currentY);

                    // A mostly vertical drag downward (y growing) near the top, within 5 px,
                    // unlocks the outer view and lets the gesture go to it.
                    if (currentY < y && dx < dy) {
                        //如果  scrollOffSet == 0 外层 父布局需要滚动
                        if (scrollOffSet <= 5 || scrollY <= 5) {
                            setOutScrollable(true);
                            return false;
                        }
                    } else {
                        // Any other move relocks the outer view and moves the reference y, so the
                        // direction is judged against the latest point. currentX keeps its value
                        // from the down event.
                        setOutScrollable(false);
                        currentY = y;
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // This repeats the interception logic, so the handoff works whether or not this view
        // intercepted the gesture.
        if (mOutScrollView != null) {
            if (!mOutScrollView.isEnd()) {
                return false;
            } else {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    currentY = (int) ev.getY();
                    currentX = (int) ev.getX();
                    setOutScrollable(false);
                } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                    if (getScrollY() == 0) {
                        setOutScrollable(true);
                    }
                } else if (ev.getAction() == MotionEvent.ACTION_MOVE) { //到达底部直接
                    int scrollOffSet = computeVerticalScrollOffset();
                    int scrollY = getScrollY();
                    int y = (int) ev.getY();


                    float dx = Math.abs(ev.getX() - currentX);
                    float dy = Math.abs(ev.getY() - currentY);


                    if (currentY < y && dx < dy) {
                        //如果  scrollOffSet == 0 外层 父布局需要滚动
                        if (scrollOffSet <= 5 || scrollY <= 5) {
                            setOutScrollable(true);
                            return false;
                        }
                    } else {
                        setOutScrollable(false);
                        currentY = y;
                    }
                }
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setOutScrollView(OutScrollView outScrollView) {
        this.mOutScrollView = outScrollView;
    }
}
