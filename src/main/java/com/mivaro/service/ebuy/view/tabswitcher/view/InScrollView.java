package com.mivaro.service.ebuy.view.tabswitcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 这是外部SrollView包裹ScrollView的情形
 * 垂直 禁止scrollView 滚动嵌套触发
 */
public class InScrollView extends ScrollView {

    private int currentY;
    private OutScrollView mOutScrollView;
    private int currentX;

    public void setOutScrollView(OutScrollView outScrollView) {
        this.mOutScrollView = outScrollView;
    }

    public InScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InScrollView(Context context) {
        super(context);
    }

    public InScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Super runs first. The event counts as handled only when the outer-scroll rule also
        // returns true.
        boolean flag = super.onInterceptTouchEvent(ev);
        return setOutScrollableByTouchEvent(ev) && flag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean flag = super.onTouchEvent(ev);
        return setOutScrollableByTouchEvent(ev) && flag;
    }


    /**
     * Same rule as InListView, except the top check also accepts getScrollY. Events are reported
     * as not handled while the outer view is not at its end.
     */
    private boolean setOutScrollableByTouchEvent(MotionEvent ev) {
        if (mOutScrollView == null) {
            return true;
        } else if (!mOutScrollView.isEnd()) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            currentY = (int) ev.getY();
            currentX = (int) ev.getX();
            // Each touch starts with the outer view locked.
            setOutScrollable(false);
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (this.getScrollY() == 0) {
                setOutScrollable(true);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            final int offset = computeVerticalScrollOffset();
            final int offsetY = getScrollY();
            int y = (int) ev.getY();
            // 横滑 移动位移
            final float dX = Math.abs(ev.getX() - currentX);
            // 纵滑 移动位移
            final float dY = Math.abs(ev.getY() - currentY);
            // 向下滑
            if ((currentY < y) && (dX < dY)) {
                // Either offset within 1px counts as being at the top, which returns the drag to
                // the outer view.
                if ((offset <= 1)
                        || (offsetY <= 1)) {
                    setOutScrollable(true);
                    return false;
                }
            } else {
                setOutScrollable(false);
                // Resetting currentY makes the next move compare against this point. currentX is
                // kept from the down event.
                currentY = y;
            }
        }

        return true;
    }

    /**
     * 设置外部容器是否可以滚动
     */
    private void setOutScrollable(boolean b) {
        mOutScrollView.setCanScroll(b);
    }

}
