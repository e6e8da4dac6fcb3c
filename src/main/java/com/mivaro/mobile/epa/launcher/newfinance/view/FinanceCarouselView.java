package com.mivaro.mobile.epa.launcher.newfinance.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.launcher.LauncherPagerAdapter;

import java.lang.ref.WeakReference;

public class FinanceCarouselView extends FrameLayout {

    private float itemWidth;

    private boolean hideIndicator = false;
    private AutoScrollHandler handler;

    // 使用static嵌套类防止内存泄漏
    static class AutoScrollHandler extends Handler {

        WeakReference<FinanceCarouselView> viewRef;

        AutoScrollHandler(FinanceCarouselView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 moves one page forward. Nothing moves while on a repeated end page,
            // because the indicator's idle jump moves off it first.
            if (msg.what == 1) {
                ViewPager viewPager = null;
                try {
                    // get() returns null once the view is collected, and child 0 might not be a
                    // ViewPager. Either exception leaves viewPager null and skips this tick.
                    viewPager = (ViewPager) viewRef.get().getChildAt(0);
                }catch (Exception e){
                }
                if(viewPager != null){
                    // This counts the pager's attached page views, not adapter items, so a single
                    // attached page never advances.
                    if (viewPager.getChildCount() > 1) {
                        if (viewPager.getCurrentItem() != 0 && viewPager.getCurrentItem() != viewPager.getAdapter().getCount() - 1) {
                            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                        }
                    }
                }
            }
        }
    }

    Runnable autoScrollTask = new Runnable() {

        @Override
        public void run() {
            // Sends message 1 and reposts itself every 5000 ms until it is removed from the
            // handler.
            handler.sendEmptyMessage(1);
            handler.postDelayed(this, 5000);
        }
    };

    public FinanceCarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private LauncherPagerAdapter adapter;

    public FinanceCarouselView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        handler = new AutoScrollHandler(this);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CarouselView);
        // Attribute index 1 is the width of one indicator bar, by default seven common_line_height
        // units.
        itemWidth = a.getDimension(1,
                getResources().getDimensionPixelSize(R.dimen.common_line_height) * 7);
        a.getDimension(0,
                getResources().getDimensionPixelSize(R.dimen.common_line_height));
        a.recycle();
    }

    /**
     * Expects adapter to be set, child 0 to be the ViewPager and child 1 to be the
     * CarouseLineIndicator.
     */
    public void updateIndicator() {
        ViewPager viewPager = (ViewPager) getChildAt(0);
        CarouseLineIndicator indicator = (CarouseLineIndicator)getChildAt(1);
        adapter = (LauncherPagerAdapter) viewPager.getAdapter();
        // A single page has no repeats, so show item 0 and drop the indicator. Otherwise start on
        // item 1, the first real page.
        if (adapter.getCount() == 1) {
            viewPager.setCurrentItem(0, false);
            indicator.setVisibility(GONE);
        } else {
            viewPager.setCurrentItem(1, false);
            ViewGroup.LayoutParams params = indicator.getLayoutParams();
            // Indicator width is the real bars plus a one-unit gap between each. An adapter of 6
            // gives 4 bars and 3 gaps.
            float itemTotalWidth = itemWidth * (adapter.getCount() - 2);
            int itemRoundWidth = getResources().getDimensionPixelSize(R.dimen.common_line_height);
            params.width = (int) (itemTotalWidth + (adapter.getCount() - 3) * itemRoundWidth);
            indicator.setLayoutParams(params);
            if(this.hideIndicator){
                indicator.setVisibility(INVISIBLE);
            }else{
                indicator.setVisibility(VISIBLE);
            }
        }
        // Unbind first so repeated updates do not stack page listeners.
        indicator.unbindViewPager();
        indicator.bindViewPager(viewPager);
    }

    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateIndicator();
        }
    };

}
