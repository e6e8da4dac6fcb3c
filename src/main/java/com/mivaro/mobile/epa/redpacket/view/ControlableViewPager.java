package com.mivaro.mobile.epa.redpacket.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * controllable viewpager
 */
public class ControlableViewPager extends ViewPager {

    /**
     * When false, the pager neither intercepts nor consumes touches, so swiping is off while child
     * views still get their events.
     */
    private boolean swipeEnabled = true;

    public ControlableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swipeEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

}
