package com.mivaro.mobile.epa.collectmoney.refreshview;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.epa.paymentcode.collectmoney.refreshview.PaymentRefreshView;

/**
 * The pull and load-more wrapper of the aggregation history lists, under the names those screens
 * call: a finished refresh keeps its spinner for the pinned time and the scroll-back time.
 */
public class MRefreshView extends PaymentRefreshView {

    /** What a pull and the end of the list ask for. */
    public abstract static class MRefreshViewListener extends RefreshListener {
    }

    private int pinnedTime;
    private int scrollBackDuration;
    private final Runnable refreshDone = new Runnable() {
        @Override
        public void run() {
            refreshComplete();
        }
    };

    public MRefreshView(Context context) {
        super(context);
    }

    public MRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullLoadEnable(boolean enable) {
        setLoadMoreEnabled(enable);
    }

    public void setPullRefreshEnable(boolean enable) {
        setRefreshEnabled(enable);
    }

    public void setPullRefreshEnabled(boolean enable) {
        setRefreshEnabled(enable);
    }

    /** How long, in ms, the spinner stays after a refresh has finished. */
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    /** How long, in ms, the spinner takes to go back after a refresh has finished. */
    public void setScrollBackDuration(int scrollBackDuration) {
        this.scrollBackDuration = scrollBackDuration;
    }

    public void setRefreshListener(MRefreshViewListener listener) {
        super.setRefreshListener(listener);
    }

    public void stopRefresh() {
        removeCallbacks(refreshDone);
        if (pinnedTime + scrollBackDuration > 0) {
            postDelayed(refreshDone, pinnedTime + scrollBackDuration);
        } else {
            refreshComplete();
        }
    }

    public void stopLoadMore() {
        loadMoreComplete();
    }

    /** complete: no more rows follow, so the end of the list asks for none. */
    public void setLoadComplete(boolean complete) {
        loadMoreComplete();
        setLoadMoreEnabled(!complete);
    }
}
