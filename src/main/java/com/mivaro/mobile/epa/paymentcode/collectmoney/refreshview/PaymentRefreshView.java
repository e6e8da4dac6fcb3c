package com.mivaro.mobile.epa.paymentcode.collectmoney.refreshview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps a list of the collect-code screens: pulling it down asks for a refresh, and scrolling to
 * its end asks for more rows, each while enabled and not already under way.
 */
public class PaymentRefreshView extends SwipeRefreshLayout {

    /**
     * What a pull and the end of the list ask for.
     */
    public abstract static class RefreshListener {
        public abstract void onRefresh(boolean silentRefresh);

        public abstract void onLoadMore(boolean silentLoadMore);
    }

    private RefreshListener refreshListener;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;

    public PaymentRefreshView(Context context) {
        this(context, null);
    }

    public PaymentRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(false);
                } else {
                    setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    private void loadMore() {
        if (loadMoreEnabled && !loadingMore && !isRefreshing() && refreshListener != null) {
            loadingMore = true;
            refreshListener.onLoadMore(false);
        }
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /** How far, in pixels, the list is pulled before a refresh is asked for. */
    public void setRefreshOffset(int offset) {
        setDistanceToTriggerSync(offset);
    }

    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }
}
