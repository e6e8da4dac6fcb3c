package com.mivaro.mobile.epa.launcher.newdiscovery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomerViewPager extends ViewPager{

    public CustomerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A new touch stops the parent's fling so the pager gets the gesture. The parent must be a
        // NewStickyNavLayout, or the cast fails.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            ((NewStickyNavLayout) getParent()).stopFling();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
