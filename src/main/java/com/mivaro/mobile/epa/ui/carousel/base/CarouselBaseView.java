package com.mivaro.mobile.epa.ui.carousel.base;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 轮播
 */
public class CarouselBaseView extends FrameLayout {

    private ViewPagerBaseView viewPager;
    private IndicatorBaseView indicator;
    private PagerAdapter pagerAdapter;
    private boolean autoScrolling = false;
    private int intervalMillis;
    private boolean hideWhenEmpty = false;
    private AutoScrollHandler autoScrollHandler;
    private float aspectRatio = 0f;        // 宽高比
    private int emptyBackground = 0;

    private DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshState();
        }
    };

    public CarouselBaseView(Context context) {
        this(context, null);
    }

    public CarouselBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        intervalMillis = 3000;
        autoScrollHandler = new AutoScrollHandler();
    }

    /**
     * Only detaches the old pager from this layout. The new one is added by apply(). Passing null
     * removes the old view but keeps the old reference.
     */
    public CarouselBaseView setViewPager(ViewPagerBaseView viewPager) {
        if (this.viewPager != null) {
            this.removeView(this.viewPager);
        }

        if (viewPager != null) {
            this.viewPager = viewPager;
        }
        return this;
    }

    public CarouselBaseView setIndicator(IndicatorBaseView indicator) {
        if (this.indicator != null) {
            this.removeView(this.indicator);
        }

        if (indicator != null) {
            this.indicator = indicator;
        }
        return this;
    }

    public CarouselBaseView setPagerAdapter(PagerAdapter adapter) {
        if (adapter != null) {
            pagerAdapter = adapter;
        }
        return this;
    }

    /**
     * Rebuilds the children in order, pager first and indicator on top. Nothing set through the
     * setters is attached until this runs.
     */
    public void apply() {
        this.removeAllViews();
        if (this.viewPager != null) {
            this.addView(viewPager);
        }
        if (this.indicator != null) {
            // The pager is used here, so setting an indicator requires a pager to have been set.
            viewPager.setLoopCallback(indicator.pageChangeListener);
            this.addView(indicator);
        }

        if (this.pagerAdapter != null) {
            viewPager.bindAdapter(pagerAdapter);
            // LoopPagerAdapter ignores repeated registration of the same observer, so calling
            // apply() again does not double the refreshState calls.
            this.pagerAdapter.registerDataSetObserver(dataObserver);
        }

        refreshState();
    }

    /**
     * 设置宽高比
     *
     * @param radio 宽高比
     */
    public CarouselBaseView setAspectRatio(float radio) {
        this.aspectRatio = radio;
        requestLayout();
        return this;
    }

    /**
     * A message that is already queued keeps its old delay. The new interval applies from the next
     * scheduling.
     */
    public CarouselBaseView setIntervalMillis(int millis) {
        intervalMillis = millis;
        return this;
    }

    public CarouselBaseView setHideWhenEmpty(boolean hide) {
        hideWhenEmpty = hide;
        return this;
    }

    public void setPageSelectListener(ViewPagerBaseView.PageSelectListener pageSelectListener) {
        if (viewPager != null) {
            viewPager.setPageSelectListener(pageSelectListener);
        }
    }

    /**
     * Does nothing without an adapter. The first advance happens intervalMillis after this call.
     */
    public void startAutoScroll() {
        if (this.pagerAdapter != null) {
            autoScrolling = true;
            resumeAutoScroll();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While a finger is down the queued advance is cancelled. Lifting or cancelling the touch
        // restarts the full interval. Events are always passed on.
        if (!autoScrolling) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.pauseAutoScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.resumeAutoScroll();
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Clearing the flag stops touch and visibility changes from restarting the loop. Pause only
     * drops the queued message.
     */
    public void stopAutoScroll() {
        autoScrolling = false;
        this.pauseAutoScroll();
    }

    public void pauseAutoScroll() {
        autoScrollHandler.removeMessages(1);
    }

    public void resumeAutoScroll() {
        if (autoScrolling) {
            // Removing first keeps at most one message 1 queued, so repeated calls reset the timer
            // instead of stacking advances.
            autoScrollHandler.removeMessages(1);
            autoScrollHandler.sendEmptyMessageDelayed(1, intervalMillis);
        }
    }

    private class AutoScrollHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // No advance happens on the padded copies at either end. The tick only reschedules
                // itself, and the loop runs until message 1 is removed.
                if(viewPager.getCurrentItem() != 0 && viewPager.getCurrentItem() != viewPager.getAdapter().getCount()-1){
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                }
                this.sendEmptyMessageDelayed(1, intervalMillis);

            }
        }
    }

    private void refreshState() {
        if (hideWhenEmpty && (pagerAdapter == null || pagerAdapter.getCount() == 0)) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
        }

        if (pagerAdapter != null) {
            // emptyBackground shows only while the adapter has no items. Resource 0 clears the
            // background.
            this.setBackgroundResource(pagerAdapter.getCount() == 0 ? emptyBackground : 0);

            if (viewPager != null) {
                viewPager.setRealCount(pagerAdapter.getCount());
            }

            if (indicator != null) {
                indicator.selectDot(pagerAdapter.getCount());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        if (mode != MeasureSpec.UNSPECIFIED && aspectRatio > 0) {
            // Height follows width, rounded. For example, width 1080 at ratio 2.0 gives 540. This
            // is skipped when width is unspecified or no ratio is set.
            int height = (int) (width / aspectRatio + 0.5f);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.resumeAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        this.pauseAutoScroll();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Hiding pauses the timer and showing resumes it. Resume does nothing unless
        // startAutoScroll was called.
        if (visibility != VISIBLE) {
            this.pauseAutoScroll();
        } else {
            this.resumeAutoScroll();
        }
    }
}
