package com.mivaro.service.ebuy.view.tabswitcher.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * WebView that shares vertical drags with an enclosing PagerScrollView; without setparentView it
 * behaves as a plain WebView.
 */
public class ExtendedWebView extends WebView {

    private PagerScrollView parentScrollView;
    private int currentX;
    private int currentY;
    private boolean isCanScroll = true;

    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedWebView(Context context) {
        super(context);
    }


    /**
     * Only called after the null check in onTouchEvent, so parentScrollView is set here.
     */
    private void setParentScrollAble(boolean flag) {
        parentScrollView.setSanScroll(flag);
        isCanScroll = flag;
    }

    /**
     * 是否可以水平滚动
     *
     * @param direction 负值：向左滑动，正值：向右滑动
     * @return 已到边界返回false，还可以滑动返回true
     */
    public boolean canScrollHor(int direction) {
        // Example: content 1000, visible 400 gives range 600. Moving right stops being possible at
        // offset 599, so a one-pixel rounding gap still counts as the edge.
        final int offset = computeHorizontalScrollOffset();
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        if (range == 0) {
            return false;
        }
        if (direction < 0) {
            return offset > 0;
        } else {
            return offset < range - 1;
        }
    }

    public boolean getScrollAble() {
        return isCanScroll;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (parentScrollView != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                currentY = (int) ev.getY();
                currentX = (int) ev.getX();
                // Each new touch starts with the parent locked, so the page gets the gesture
                // first.
                setParentScrollAble(false);
            } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                if (getScrollY() == 0) {
                    setParentScrollAble(true);
                }
            } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                int webViewContentHeight = computeVerticalScrollOffset();
                int webcurrentTop = getScrollY();
                int lastY = (int) ev.getY();
                float deltaX = Math.abs(ev.getX() - currentX);
                float deltaY = Math.abs(ev.getY() - currentY);

                // A mostly vertical finger move downward while the page sits at its top goes back
                // to the parent, and returning false leaves it unconsumed. deltaX is always
                // measured from the down point.
                if (currentY < lastY && deltaX < deltaY) {
                    if (webViewContentHeight == 0 || webcurrentTop == 0) {
                        setParentScrollAble(true);
                        return false;
                    }
                } else {
                    setParentScrollAble(false);
                    // Any other move keeps the parent locked and moves the vertical baseline, so
                    // only the latest step decides direction.
                    currentY = lastY;
                }
            }
        }

        return super.onTouchEvent(ev);
    }

    public void setparentView(PagerScrollView parentView) {
        this.parentScrollView = parentView;
    }


}
