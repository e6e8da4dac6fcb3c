package com.mivaro.mobile.epa;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager that never intercepts the first ACTION_MOVE after any other event, so a child view always
 * sees that move before paging can take over the gesture.
 */
public class BillViewPager extends ViewPager {
    private boolean ignoreNextMove = true;

    public BillViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BillViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (ignoreNextMove) {
                    ignoreNextMove = false;
                    return false;
                } else {
                    return super.onInterceptTouchEvent(ev);
                }

            default:
                // Any non-move event (DOWN, UP, CANCEL and others) re-arms the skip for the next
                // move.
                ignoreNextMove = true;
                return super.onInterceptTouchEvent(ev);
        }
    }
}
