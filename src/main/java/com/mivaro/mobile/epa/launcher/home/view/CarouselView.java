package com.mivaro.mobile.epa.launcher.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.LauncherPagerAdapter;

/**
 * A looping banner: a ViewPager (child 0) over a LauncherPagerAdapter that repeats a page at each
 * end, and a LineIndicator (child 1) at the bottom. Once started it moves one page every 5 s.
 */
public class CarouselView extends FrameLayout {

    private static final long SCROLL_INTERVAL = 5000;

    private final float itemWidth;
    private final float indicatorHeight;
    private final int gap;
    private int indicatorMargin;
    private ViewPager viewPager;
    private LineIndicator indicator;
    private LauncherPagerAdapter adapter;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 2) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            }
            handler.postDelayed(this, SCROLL_INTERVAL);
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateIndicator();
        }
    };

    public CarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = getResources().getDimensionPixelSize(R.dimen.common_line_height);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CarouselView);
        indicatorHeight = a.getDimension(R.styleable.CarouselView_indicatorHeight, gap);
        itemWidth = a.getDimension(R.styleable.CarouselView_indicatorWidth, gap * 7);
        a.recycle();
        indicatorMargin = gap * 10;
    }

    /**
     * Adds the pager and the indicator; later calls do nothing.
     */
    public void initView() {
        if (viewPager != null) {
            return;
        }
        viewPager = new ViewPager(getContext());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LineIndicator(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, (int) indicatorHeight);
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        lp.bottomMargin = indicatorMargin;
        addView(indicator, lp);
    }

    public void setIndicatorColor(int selected, int unselected) {
        indicator.setColors(selected, unselected);
    }

    /**
     * Kept until initView when the indicator is not made yet.
     */
    public void setIndicatorMargin(int bottomMargin) {
        indicatorMargin = bottomMargin;
        if (indicator == null) {
            return;
        }
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.bottomMargin = bottomMargin;
        indicator.setLayoutParams(lp);
    }

    public void setUpAdapter(LauncherPagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(dataObserver);
        updateIndicator();
    }

    /**
     * Reports the page shown now to the adapter's statistics.
     */
    public void viewStatisc() {
        if (adapter != null) {
            adapter.viewStatisc(viewPager.getCurrentItem());
        }
    }

    public void startCarouse() {
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, SCROLL_INTERVAL);
    }

    public void stopCarouse() {
        handler.removeCallbacks(scrollTask);
    }

    /**
     * One page shows alone without a bar; more start on the first real page, with the bars as wide
     * as the real pages and the gaps between them.
     */
    private void updateIndicator() {
        int count = adapter.getCount();
        if (count <= 2) {
            viewPager.setCurrentItem(0, false);
            indicator.setVisibility(GONE);
        } else {
            viewPager.setCurrentItem(1, false);
            indicator.setVisibility(VISIBLE);
            ViewGroup.LayoutParams params = indicator.getLayoutParams();
            params.width = (int) (itemWidth * (count - 2) + (count - 3) * gap);
            indicator.setLayoutParams(params);
        }
        indicator.removePageChangeListener();
        indicator.updateAdapterData(viewPager);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCarouse();
        super.onDetachedFromWindow();
    }
}
