package com.mivaro.mobile.epa.launcher.home.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner 图的 ViewPager
 */

public class BannerViewPager extends ViewPager {
    private OnViewPagerTouchListener mOnVpTouchListener;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reports touch start and end to the listener, then dispatches normally, so the pager still
     * handles the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL reach the listener. Other actions
        // fall to default; a cancelled gesture also gets onTouchEnd.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN://当banner在滑动过程中，手指接触到了banner
                if (mOnVpTouchListener != null) {
                    mOnVpTouchListener.onTouchStart();
                }
                break;
            case MotionEvent.ACTION_UP://手指离开了banner
            case MotionEvent.ACTION_CANCEL:
                if (mOnVpTouchListener != null) {
                    mOnVpTouchListener.onTouchEnd();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Holds one listener; null turns the callbacks off.
     */
    public void setVpTouchListener(OnViewPagerTouchListener onVpTouchListener) {
        this.mOnVpTouchListener = onVpTouchListener;
    }

    public interface OnViewPagerTouchListener {
        void onTouchStart();
        void onTouchEnd();
    }

}
