package com.mivaro.mobile.epa.mpc.view.ui.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 *@Description: 轮播图
 */
public class BannerPager extends FrameLayout {

    List<String> data = new ArrayList<>();
    /** 默认自动轮播 **/
    private boolean autoPlay = true;
    /**
     * The default interval is 3000 ms. setInterval replaces it.
     */
    private int intervalMs = 3000;

    int currentPosition;
    private BannerAdapter adapter;
    private RecyclerView recyclerView;
    BannerIndicator indicator;

    private AutoScrollHandler handler = new AutoScrollHandler(this);
    private Context context;

    public BannerPager(@NonNull Context context) {
        this(context, null);
    }

    public BannerPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        recyclerView = new RecyclerView(getContext());
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // Snaps to a single page after each fling or drag.
        pagerSnapHelper.attachToRecyclerView(recyclerView);

        BannerLinearLayoutManager linearLayoutManager = new BannerLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The listener keeps currentPosition and the indicator in step with manual swipes.
        recyclerView.addOnScrollListener(new BannerScrollListener(this, linearLayoutManager));


        FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(recyclerView, layoutParams);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touching pauses auto play. Releasing or cancelling waits a full interval before the next
        // step. With auto play off, every release moves one page forward.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (autoPlay) {
                    scheduleNext(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (autoPlay) {
                    scheduleNext(true);
                } else {
                    currentPosition = currentPosition + 1;
                    recyclerView.smoothScrollToPosition(currentPosition);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**************************
     * common
     **************************/

    public void setData(List<String> data, BannerAdapter.BannerItemClickListener listener) {
        this.data = data;
        adapter = new BannerAdapter(context, this.data);
        adapter.setOnItemClickListener(listener);
        recyclerView.setAdapter(adapter);
        // Starts five rounds into the endless list, at a multiple of the data size, so it shows
        // item 0 and leaves room to swipe backward. For example, 3 items give position 15, and 15
        // % 3 = 0. An empty list gives 0.
        currentPosition = data.size() * 5;
        recyclerView.scrollToPosition(currentPosition);

        if (autoPlay) {
            scheduleNext(false);
            scheduleNext(true);
        }
    }


    /**************************
     * auto scroll
     **************************/
    public void stopAutoPlay() {
        // Only clears the pending step. autoPlay stays true, so the next touch release schedules
        // auto play again.
        handler.removeMessages(AutoScrollHandler.AUTO_SCROLL);
    }

    private void scheduleNext(boolean schedule) {
        if(schedule){
            handler.sendEmptyMessageDelayed(AutoScrollHandler.AUTO_SCROLL, intervalMs);
        } else {
            handler.removeMessages(AutoScrollHandler.AUTO_SCROLL);
        }
    }

    /**
     * Holds the pager weakly so queued messages don't keep the view alive. Each step schedules the
     * next one, so the loop runs until its message is removed.
     */
    public static class AutoScrollHandler extends Handler {
        static final int AUTO_SCROLL = 100;
        WeakReference<BannerPager> pagerRef;

        AutoScrollHandler(BannerPager bannerPager) {
            pagerRef = new WeakReference<>(bannerPager);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == AUTO_SCROLL) {
                // the pager may already have been collected
                if (pagerRef.get() == null) {
                    return;
                }
                if (pagerRef.get().recyclerView != null) {
                    // currentPosition is incremented before scrolling, so the pager records the
                    // target page.
                    pagerRef.get().recyclerView.smoothScrollToPosition(++pagerRef.get().currentPosition);
                }
                pagerRef.get().scheduleNext(true);
            }
        }
    }


    /**************************
     * indicator
     **************************/

    public void setIndicator(BannerIndicator indicator) {
        this.indicator = indicator;
    }

    /**************************
     * interval
     **************************/

    public void setInterval(int intervalSecond) {
        // Takes seconds. For example, 3 becomes 3000 ms.
        this.intervalMs = intervalSecond * 1000;
    }


}
