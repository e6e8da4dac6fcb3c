package com.mivaro.mobile.epa.basic.components.refresh_layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.mivaro.mobile.epa.basic.components.refresh_layout.api.RefreshLayout;

/**
 * Pull-to-refresh layout around one scrolling child. The callers use its short names:
 * a sets the refresh listener (or the load-more one), c is for loading more at the bottom, f ends a
 * refresh and b a load.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout,
        com.mivaro.mobile.epa.basic.components.refresh_layout.a.h_2 {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout a(
            final com.mivaro.mobile.epa.basic.components.refresh_layout.listener.OnRefreshListener listener) {
        setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    public SmartRefreshLayout a(final com.mivaro.mobile.epa.basic.components.refresh_layout.d.e_2 listener) {
        setOnRefreshListener(listener == null ? null : new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.a(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    /** This layout has no load-more footer, so nothing asks the listener for more. */
    public SmartRefreshLayout a(com.mivaro.mobile.epa.basic.components.refresh_layout.d.c_2 listener) {
        return this;
    }

    /** With no load-more footer there is no load to end. */
    public SmartRefreshLayout b() {
        return this;
    }

    /** This layout has no load-more footer, so there is nothing to turn on. */
    public SmartRefreshLayout c(boolean enabled) {
        return this;
    }

    public SmartRefreshLayout f() {
        setRefreshing(false);
        return this;
    }
}
