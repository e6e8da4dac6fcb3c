package com.mivaro.mobile.epa.basic.components.refresh_layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.mivaro.mobile.epa.basic.components.refresh_layout.api.RefreshLayout;
import com.mivaro.mobile.epa.basic.components.refresh_layout.listener.OnLoadMoreListener;

/**
 * Pull-to-refresh layout around one scrolling child.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnRefreshListener(
            final com.mivaro.mobile.epa.basic.components.refresh_layout.listener.OnRefreshListener listener) {
        setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    /** This layout has no load-more footer, so nothing asks the listener for more. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        return this;
    }

    /** With no load-more footer there is no load to end. */
    public SmartRefreshLayout finishLoadMore() {
        return this;
    }

    /** This layout has no load-more footer, so there is nothing to turn on. */
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }
}
