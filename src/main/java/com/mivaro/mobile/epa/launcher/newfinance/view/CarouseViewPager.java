package com.mivaro.mobile.epa.launcher.newfinance.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that reports when a finger goes down and comes up, so a caller can react while the
 * user holds it.
 */
public class CarouseViewPager extends ViewPager {

    public interface TouchListener {
        void onTouchStart();
        void onTouchEnd();
    }

    private TouchListener touchListener;

    public CarouseViewPager(Context context) {
        super(context);
    }

    public CarouseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction() is not masked, so extra-pointer events fall to default. ACTION_CANCEL also
        // calls onTouchEnd.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touchListener != null) {
                    touchListener.onTouchStart();
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(touchListener != null){
                    touchListener.onTouchEnd();
                }
                break;

            default:
                break;
        }
        // The listener never consumes the event, so the pager always handles it.
        return super.dispatchTouchEvent(ev);
    }

}
