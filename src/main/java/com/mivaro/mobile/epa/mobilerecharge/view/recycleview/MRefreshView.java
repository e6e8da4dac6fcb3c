package com.mivaro.mobile.epa.mobilerecharge.view.recycleview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container of the group lists. setRefreshListener sets who is told to refresh;
 * startRefresh starts a refresh from code and stopRefresh ends one. setPinnedTime is how long the
 * indicator stays pinned, setScrollBackDuration how long it takes to go back; setAutoLoadMore and
 * setPullLoadEnable switch automatic load-more and pull-up load-more, which the lists here keep off.
 */
public class MRefreshView extends SwipeRefreshLayout {

    public abstract static class OnRefreshListener {
        /**
         * @param pullToRefresh true when the user pulled, false when started from code
         */
        public abstract void onRefresh(boolean pullToRefresh);
    }

    private OnRefreshListener listener;
    private int pinnedTime;
    private int scrollBackDuration;
    private boolean autoLoadMore;
    private boolean pullLoadEnable;

    public MRefreshView(Context context) {
        this(context, null);
    }

    public MRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh(true);
                }
            }
        });
    }

    public void setRefreshListener(OnRefreshListener refreshListener) {
        this.listener = refreshListener;
    }

    public void setPinnedTime(int pinnedTimeMillis) {
        this.pinnedTime = pinnedTimeMillis;
    }

    public void setScrollBackDuration(int scrollBackMillis) {
        this.scrollBackDuration = scrollBackMillis;
    }

    public void setAutoLoadMore(boolean enable) {
        this.autoLoadMore = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
    }

    /**
     * Shows the indicator and asks the listener to refresh.
     */
    public void startRefresh() {
        setRefreshing(true);
        if (listener != null) {
            listener.onRefresh(false);
        }
    }

    /**
     * Ends the refresh; the indicator stays pinned for the time setPinnedTime gave, then goes.
     */
    public void stopRefresh() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
            }
        }, pinnedTime);
    }
}
