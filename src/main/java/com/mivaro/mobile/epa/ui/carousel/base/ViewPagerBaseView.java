package com.mivaro.mobile.epa.ui.carousel.base;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * viewpager for banner;
 */
public abstract class ViewPagerBaseView extends ViewPager {

    public FrameLayout.LayoutParams fullLayoutParams;

    /**
     * Holds the adapter count as passed in, so with a LoopPagerAdapter it includes both end
     * copies.
     */
    public int realCount = 0;

    private PageSelectListener pageSelectListener;
    private LoopCallback loopCallback;

    /**
     * Positions already reported, stored as "ad" plus the index. Each page is reported once until
     * setRealCount clears the list.
     */
    private List<String> reportedPositions = new ArrayList<>();

    public ViewPagerBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(pageChangeListener);
    }

    public void setLoopCallback(LoopCallback loopCallback) {
        this.loopCallback = loopCallback;
    }

    public ViewPagerBaseView setRealCount(int realCount) {
        reportedPositions.clear();
        this.realCount = realCount;

        if (this.realCount == 0) {
            this.setVisibility(GONE);
        } else if (this.realCount == 1) {
            setCurrentItem(0, false);
            this.setVisibility(VISIBLE);
        } else {
            // With two or more items the pager starts on item 1, the first item after the leading
            // copy.
            setCurrentItem(1, false);
            this.setVisibility(VISIBLE);
        }
        return this;
    }

    public void setPageSelectListener(PageSelectListener pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    };

    public void bindAdapter(PagerAdapter pagerAdapter) {
        // The adapter must be set before setRealCount moves the current item.
        setAdapter(pagerAdapter);
        setRealCount(pagerAdapter.getCount());
    }

    public ViewPagerBaseView matchParent() {
        fullLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(fullLayoutParams);
        return this;
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // Once scrolling settles, the pager jumps without animation from the leading copy to
            // realCount-2 and from the trailing copy to 1. With realCount 5 the visible range
            // stays 1..3.
            if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                if (realCount > 2) {
                    if (getCurrentItem() == 0) {
                        setCurrentItem(realCount - 2, false);
                    }

                    if (getCurrentItem() == realCount - 1) {
                        setCurrentItem(1, false);
                    }
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            if (loopCallback != null) {
                loopCallback.onLoop(arg0, realCount);
            }

            // The listener gets real positions, so a copy at either end counts as the item it
            // duplicates and is not reported twice.
            if (pageSelectListener != null && !reportedPositions.contains("ad" + toRealPosition(arg0))) {
                reportedPositions.add("ad" + toRealPosition(arg0));
                pageSelectListener.onPageSelected2(toRealPosition(arg0));
            }
        }
    };

    public interface PageSelectListener {
        void onPageSelected2(int curr);
    }
    /**
     * Maps the end copies to the items they duplicate. With realCount 5, 0 becomes 3 and 4 becomes
     * 1. Counts of 2 or less pass through unchanged.
     */
    public int toRealPosition(int position) {
        if (realCount > 2) {
            if (position == 0) {
                return realCount - 2;
            }
            if (position == realCount - 1) {
                return 1;
            }
            return position;
        }
        return position;
    }

    public interface LoopCallback {
        void onLoop(int pos, int realCount);
    }
}
