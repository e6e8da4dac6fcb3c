package com.mivaro.mobile.epa.launcher.wealth.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Hot-board banner pager that turns to the next page every few seconds while started, and wraps
 * from the last page to the first.
 */
public class WealthHotBoardCarouselView extends ViewPager {
    private static final long INTERVAL = 3000L;
    private boolean running;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!running || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            int next = getCurrentItem() + 1;
            setCurrentItem(next >= adapter.getCount() ? 0 : next, true);
            postDelayed(this, INTERVAL);
        }
    };

    public WealthHotBoardCarouselView(Context context) {
        super(context);
    }

    public WealthHotBoardCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        removeCallbacks(nextPage);
        running = true;
        postDelayed(nextPage, INTERVAL);
    }

    public void stop() {
        running = false;
        removeCallbacks(nextPage);
    }

    /**
     * Stops turning and goes back to the first page.
     */
    public void reset() {
        stop();
        if (getAdapter() != null && getAdapter().getCount() > 0) {
            setCurrentItem(0, false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
