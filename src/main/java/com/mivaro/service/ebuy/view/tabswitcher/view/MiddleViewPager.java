package com.mivaro.service.ebuy.view.tabswitcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 外边嵌套在ScrollView里面的ViewPager
 * 避免内部的ViewPager 和外部ScrollView滑动冲突
 */
public class MiddleViewPager extends TabsViewPager {
    public MiddleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 当前触摸位置
    private int currentY;
    private int currentX;

    /**
     * 只处理水平方向为主的滑动，
     * 垂直方向为主的滑动一律不处理
     * @param ev 触摸事件
     * @return 是否处理该事件
     */
    private boolean setByTouchEvent(MotionEvent ev) {
        // 这里是触摸事件
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Distances are measured from this down point for the whole gesture.
            currentY = (int) ev.getY();
            currentX = (int) ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // 表示水平滑动距离
            final float dX = Math.abs(ev.getX() - currentX);
            // 垂直滑动
            final float dY = Math.abs(ev.getY() - currentY);
            // A tie, where dX equals dY, stays with the pager.
            if (dX < dY) {
                // 这里只能是 0 <= dX < dY
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Super runs before the check so the pager keeps tracking the gesture even when it reports
        // it as not handled.
        boolean flag = super.onInterceptTouchEvent(ev);
        return setByTouchEvent(ev) && flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean flag = super.onTouchEvent(ev);
        return setByTouchEvent(ev) && flag;
    }

}
