package com.mivaro.mobile.epa.ui.mybills;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.common.App_Config;
import com.mivaro.mobile.epa.launcher.home.view.BannerViewPager;
import com.mivaro.mobile.epa.launcher.home.view.LineIndicator;

import java.lang.ref.WeakReference;

/**
 *
 * Advert carousel View
 *
 */
public class BillCarouselView extends FrameLayout {
    /**
     * This is child 0 and the indicator is child 1. setAdapter, refreshIndicator and the handler
     * all find them by these indices.
     */
    private BannerViewPager bannerPager;
    private float itemWidth;
    private float indicatorHeight;
    private PagerAdapter adapter;
    /**
     * Set by the first setAdapter call. Once it is true, initViews and setAdapter both return at
     * once, so initViews must run before setAdapter.
     */
    private boolean adapterSet = false;

    private BannerViewPager.OnViewPagerTouchListener touchListener = new BannerViewPager.OnViewPagerTouchListener() {
        @Override
        public void onTouchStart() {
            stopAutoScroll();
        }
        @Override
        public void onTouchEnd() {
            startAutoScroll();
        }
    };
    private DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshIndicator();
        }
    };

    public BillCarouselView(Context context) {
        this(context, null);
    }

    /**
     * Pending ticks are cleared first, so repeated calls (such as every touch end) never stack
     * timers. The first tick comes after 5000 ms.
     */
    public void startAutoScroll() {
        autoScrolling = true;
        scrollHandler.removeCallbacks(autoScrollTask);
        scrollHandler.removeMessages(1);
        scrollHandler.postDelayed(autoScrollTask, 5000);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        scrollHandler.removeCallbacks(autoScrollTask);
        scrollHandler.removeMessages(1);
    }

    private boolean autoScrolling = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrolling) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        scrollHandler.removeCallbacks(autoScrollTask);
        scrollHandler.removeMessages(1);
        super.onDetachedFromWindow();
    }
    Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // The page change happens through the handler message. The task then reposts itself,
            // ticking every 5000 ms until stopAutoScroll.
            scrollHandler.sendEmptyMessage(1);
            scrollHandler.postDelayed(this, 5000);
        }
    };

    /**
     *
     * refresh indicator .
     */
    public void refreshIndicator() {
        ViewPager pager = (ViewPager) getChildAt(0);
        LineIndicator indicator = (LineIndicator) getChildAt(1);
        if (adapter.getCount() == 1) {
            pager.setCurrentItem(0, false);
            indicator.setVisibility(View.GONE);
        } else {
            pager.setCurrentItem(1, false);
            indicator.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = indicator.getLayoutParams();
            // With more than one item, the adapter has one wrap page at each end. For example,
            // count 5 shows 3 entries: 3 item widths plus 2 line-height gaps.
            params.width = (int) (itemWidth * (adapter.getCount() - 2) + (adapter.getCount() - 3)
                    * getResources().getDimensionPixelSize(R.dimen.common_line_height));
            indicator.setLayoutParams(params);
        }
        indicator.removePageChangeListener();
        indicator.updateAdapterData(pager);
        if (adapter.getCount() > 2) {
            adapter.getCount();
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Statistics are reported only once the pager settles, not on every scroll step.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                reportPageStatistics();
            }
        }
    };
    private AutoScrollHandler scrollHandler = new AutoScrollHandler(this);

    static class AutoScrollHandler extends Handler {
        /**
         * The weak reference keeps pending messages from holding the view. If the reference is
         * cleared, the try block throws and pager stays null.
         */
        WeakReference<BillCarouselView> viewRef;

        AutoScrollHandler(BillCarouselView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                ViewPager pager = null;
                try {
                    pager = (ViewPager) viewRef.get().getChildAt(0);
                } catch (Exception e) {
                }
                if (pager != null && pager.getChildCount() > 1) {
                    // Auto-scroll never advances from the wrap page at either end.
                    if (pager.getCurrentItem() != 0 && pager.getCurrentItem() != pager.getAdapter().getCount() - 1) {
                        pager.setCurrentItem(pager.getCurrentItem() + 1);
                    }
                }
            }
        }
    }

    public void reportPageStatistics() {
        if (bannerPager == null || adapter == null) {
            return;
        }
        int appPagePos = bannerPager.getCurrentItem();
        int length = adapter.getCount();
        if (length == 0) {
            return;
        }
        // Maps the pager position to an item index. For count 5, position 0 reports 2, position 4
        // reports 0, and positions 1 to 3 report 0 to 2.
        int cpos = 0;
        if (length == 1) {
            cpos = 0;
        } else if (appPagePos == 0) {
            cpos = length - 3;
        } else if (appPagePos == length - 1) {
            cpos = 0;
        } else {
            cpos = appPagePos - 1;
        }

        // The adapter must be an AdvertCarouselAdapter, or this cast throws.
        if (adapter != null) {
            ((AdvertCarouselAdapter) adapter).viewStatisc(cpos);
        }
    }

    public BillCarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void initViews() {
        // check if initialized already.
        if (adapterSet == true) {
            return;
        }
        bannerPager = new BannerViewPager(getContext());
        addView(bannerPager);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerPager.getLayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        bannerPager.setLayoutParams(params);

        bannerPager.setVpTouchListener(touchListener);

        LineIndicator indicator = new LineIndicator(getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = (int) (5.0f * App_Config.APP_MOBILE_DENSITY);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        lp.height = (int) indicatorHeight;

        indicator.setLayoutParams(lp);
        addView(indicator);
        bannerPager.addOnPageChangeListener(pageChangeListener);
    }

    public BillCarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CarouselView);
        // Attribute 1 is the indicator item width, defaulting to seven line heights. Attribute 0
        // is the indicator height, defaulting to one line height.
        itemWidth = a.getDimension(1,
                getResources().getDimensionPixelSize(R.dimen.common_line_height) * 7);

        indicatorHeight = a.getDimension(0,
                getResources().getDimensionPixelSize(R.dimen.common_line_height));

        a.recycle();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (adapterSet == true) {
            return;
        } else {
            adapterSet = true;
        }

        this.adapter = adapter;
        // Every later data change reruns refreshIndicator, which also moves the pager back to its
        // first item.
        adapter.registerDataSetObserver(adapterObserver);
        ViewPager pager = (ViewPager) getChildAt(0);
        LineIndicator indicator = (LineIndicator) getChildAt(1);
        pager.setAdapter(adapter);
        if (adapter.getCount() == 1) {
            pager.setCurrentItem(0, false);
            indicator.setVisibility(View.GONE);
        } else {
            pager.setCurrentItem(1, false);
            indicator.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = indicator.getLayoutParams();
            params.width = (int) (itemWidth * (adapter.getCount() - 2) + (adapter.getCount() - 3)
                    * getResources().getDimensionPixelSize(R.dimen.common_line_height));
            indicator.setLayoutParams(params);
        }
        indicator.setUpWithViewPager(pager);
        setBackgroundResource(0);
        if (adapter.getCount() > 2) {
            adapter.getCount();
        }
    }
}
