package com.mivaro.mobile.epa.aggregation;

import com.mivaro.mobile.epa.aggregation.receipt.DayDetailFetcher;
import com.mivaro.mobile.epa.collectmoney.refreshview.MRefreshView;

class DayRefreshListener extends MRefreshView.MRefreshViewListener {
    final AggregationHistoryDayActivity activity;

    DayRefreshListener(AggregationHistoryDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean isTouch) {
        if (!activity.loading) {
            activity.hasMore = false;
            activity.page = 1;
            activity.loading = true;
            ((DayDetailFetcher) activity.presenter).fetchDayDetail(activity.page, activity.date);
        } else {
            activity.refreshView.stopRefresh();
        }

    }

    @Override
    public void onLoadMore(boolean isTouch) {
        if (activity.hasMore && activity.page > 1 && !activity.loading) {
            activity.loading = true;
            ((DayDetailFetcher) activity.presenter).fetchDayDetail(activity.page, activity.date);
        } else {
            activity.refreshView.setLoadComplete(true);
        }
    }
}
