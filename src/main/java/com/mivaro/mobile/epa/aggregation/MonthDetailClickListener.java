package com.mivaro.mobile.epa.aggregation;

import android.view.View;

import com.mivaro.mobile.epa.aggregation.response.OrderListItem;

class MonthDetailClickListener implements View.OnClickListener {
    final AggregationHistoryMonthActivity activity;
    final OrderListItem item;

    MonthDetailClickListener(AggregationHistoryMonthActivity activity, OrderListItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.activity.openMonthDetail(this.item.getTradeTime());
    }
}
