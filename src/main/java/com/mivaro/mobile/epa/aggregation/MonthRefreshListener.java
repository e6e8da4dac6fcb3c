package com.mivaro.mobile.epa.aggregation;

import com.mivaro.mobile.epa.aggregation.receipt.MonthSummaryFetcher;
import com.mivaro.mobile.epa.collectmoney.refreshview.MRefreshView;

class MonthRefreshListener extends MRefreshView.MRefreshViewListener {
    final AggregationHistoryMonthActivity activity;

    MonthRefreshListener(AggregationHistoryMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean isTouch) {
        this.activity.loadFirstPage();
    }

    @Override
    public void onLoadMore(boolean isTouch) {
        if (this.activity.isYearMode && this.activity.hasMore && this.activity.monthState == -1 && this.activity.pageIndex > 0) {
            this.activity.dayState = 3;
            ((MonthSummaryFetcher) this.activity.yearPresenter).fetchMonthSummary(this.activity.pageIndex);
        } else {
            this.activity.refreshView.stopLoadMore();
        }
    }
}
