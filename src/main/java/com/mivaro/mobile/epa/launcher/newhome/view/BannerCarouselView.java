package com.mivaro.mobile.epa.launcher.newhome.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.mivaro.mobile.epa.launcher.LauncherPagerAdapter;
import com.mivaro.mobile.epa.utils.DisplayUtils;

/**
 * Banner carousel of the new home page: a ViewPager (child 0) over a looping LauncherPagerAdapter
 * and a BannerLineIndicator (child 1) at its bottom. startCarousel moves one page on every five
 * seconds; the indicator swaps the loop's end copies for their real pages.
 */
public class BannerCarouselView extends FrameLayout {

    private static final long CAROUSEL_INTERVAL = 5000;

    private ViewPager viewPager;
    private BannerLineIndicator indicator;
    private LauncherPagerAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    private final Runnable carouselTask = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 2) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
            handler.postDelayed(this, CAROUSEL_INTERVAL);
        }
    };

    private final ViewPager.OnPageChangeListener statisticListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            adapter.viewStatisc(position);
        }
    };

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateIndicator();
        }
    };

    public BannerCarouselView(Context context) {
        super(context);
    }

    public BannerCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerCarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initCarousel() {
        removeAllViews();
        viewPager = new ViewPager(getContext());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new BannerLineIndicator(getContext(), null);
        LayoutParams params = new LayoutParams(DisplayUtils.dpToPx(getContext(), 60.0f),
                DisplayUtils.dpToPx(getContext(), 2.0f), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = DisplayUtils.dpToPx(getContext(), 8.0f);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(statisticListener);
    }

    public void setCarouselAdapter(LauncherPagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(dataSetObserver);
        updateIndicator();
    }

    /** Starts on the first real page and binds the indicator to the pages the adapter now has. */
    private void updateIndicator() {
        indicator.unbindViewPager();
        if (adapter.getCount() > 2) {
            viewPager.setCurrentItem(1, false);
            indicator.setVisibility(VISIBLE);
            indicator.bindViewPager(viewPager);
        } else {
            viewPager.setCurrentItem(0, false);
            indicator.setVisibility(GONE);
        }
        adapter.resetScrollState();
        adapter.viewStatisc(viewPager.getCurrentItem());
    }

    public void startCarousel() {
        stopCarousel();
        running = true;
        handler.postDelayed(carouselTask, CAROUSEL_INTERVAL);
    }

    public void stopCarousel() {
        running = false;
        handler.removeCallbacks(carouselTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(carouselTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            startCarousel();
        }
    }
}
