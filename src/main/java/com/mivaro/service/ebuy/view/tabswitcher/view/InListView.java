package com.mivaro.service.ebuy.view.tabswitcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 这是外部SrollView包裹ListView的情形
 * 垂直 禁止scrollView 滚动嵌套触发
 */
public class InListView extends ListView {

    /**
     * ScrollView 外容器
     */
    private OutScrollView mOutScrollView;
    /**
     * 垂直位置
     */
    private int currentY;
    /**
     * 按下时的横向位置
     */
    private int currentX;

    public void setOutScrollView(OutScrollView outScrollView) {
        this.mOutScrollView = outScrollView;
    }


    public InListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InListView(Context context) {
        super(context);
    }

    public InListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 惯性滑动速度降为四分之一
     */
    @Override
    public void fling(int velocityY) {
        // The arithmetic shift keeps the sign: 4000 becomes 1000, -4000 becomes -1000.
        super.fling(velocityY >> 2);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Super runs first so the list always handles the event. It counts as handled only if the
        // outer-scroll rule also returns true.
        boolean flag = super.onInterceptTouchEvent(ev);
        return setOutScrollableByTouchEvent(ev) && flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean flag = super.onTouchEvent(ev);
        return setOutScrollableByTouchEvent(ev) && flag;
    }

    /**
     * 根据触摸事件决定外部容器是否可以滚动
     * @param ev 触摸事件
     * @return 本控件是否继续处理该事件
     */
    private boolean setOutScrollableByTouchEvent(MotionEvent ev) {
        // Without an outer view the list behaves as a plain ListView. While the outer view has not
        // reached its end, every event is reported as not handled.
        if (mOutScrollView == null) {
            return true;
        } else if (!mOutScrollView.isEnd()) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            currentY = (int) ev.getY();
            currentX = (int) ev.getX();
            // Each new touch locks the outer view so the list scrolls first.
            setOutScrollable(false);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (this.getScrollY() == 0) {
                // Releasing with scrollY at 0 gives scrolling back to the outer view.
                setOutScrollable(true);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            final int offset = computeVerticalScrollOffset();
            int y = (int) ev.getY();
            final float dX = Math.abs(ev.getX() - currentX);
            final float dY = Math.abs(ev.getY() - currentY);
            // 向下滑
            if ((currentY < y) && (dX < dY)) {
                // A downward, mainly vertical drag with the list at its top, within 1px, hands
                // scrolling to the outer view.
                if (offset <= 1) {
                    setOutScrollable(true);
                    return false;
                }
            } else {
                // Any other move keeps the outer view locked. currentY follows the finger so
                // direction is judged per step, while currentX stays at the down point.
                setOutScrollable(false);
                currentY = y;
            }
        }
        return true;
    }

    /**
     * 外部容器是否可以滚动
     * @param flag
     */
    private void setOutScrollable(boolean flag) {
        // Only reached after the null check in setOutScrollableByTouchEvent.
        mOutScrollView.setCanScroll(flag);
    }

}
