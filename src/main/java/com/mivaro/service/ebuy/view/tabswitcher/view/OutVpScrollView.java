package com.mivaro.service.ebuy.view.tabswitcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 这是外部SrollView包裹ViewPager的情形
 * (ScrollView) <- this
 *   ViewPager
 *     Content
 *   ListView
 */
public class OutVpScrollView extends OutScrollView {

    public OutVpScrollView(Context context) {
        super(context);
    }

    // 只处理 dX <= dY 的滑动，水平为主的滑动不处理
    private int currentY;
    private int currentX;

    /**
     * Mirror of MiddleViewPager. Mainly horizontal drags, measured from the down point, are
     * reported as not handled so the pager can take them. Ties stay here.
     */
    private boolean setByTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            currentY = (int) ev.getY();
            currentX = (int) ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            final float dX = Math.abs(ev.getX() - currentX);
            final float dY = Math.abs(ev.getY() - currentY);
            if (dX > dY) {
                return false;
            }
        }
        return true;
    }

    public OutVpScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutVpScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Super runs first so OutScrollView's mCanScroll and isEnd handling still apply.
        boolean flag = super.onInterceptTouchEvent(ev);
        return setByTouchEvent(ev) && flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean flag = super.onTouchEvent(ev);
        return setByTouchEvent(ev) && flag;
    }
}
