package com.mivaro.mobile.epa.paymentcode.collectmoney.history;

import com.mivaro.mobile.epa.paymentcode.collectmoney.refreshview.PaymentRefreshView;

/**
 * Refresh reloads page 1 only while no load-more is pending (dataLoaded false). Load-more starts
 * only when no refresh is running and more rows remain.
 */
class DayRefreshListener extends PaymentRefreshView.RefreshListener {

    final CollectMoneyHistoryDayActivity activity;

    DayRefreshListener(CollectMoneyHistoryDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean silentRefresh) {
        activity.page = 1;
        if (!activity.dataLoaded) {
            activity.loading = true;
            CollectMoneyHistoryDayActivity.loadDayHistory(activity);
        } else {
            activity.refreshView.refreshComplete();
        }
    }

    @Override
    public void onLoadMore(boolean silentLoadMore) {
        if (!activity.loading && activity.hasMore) {
            activity.dataLoaded = true;
            CollectMoneyHistoryDayActivity.loadDayHistory(activity);
        }
    }
}
