package com.mivaro.mobile.epa.aggregation;

import android.view.View;

import com.mivaro.mobile.epa.aggregation.response.OrderListItem;

class MonthDetailClickListener implements View.OnClickListener {
    final AggregationHistoryMonthActivity.MonthDetailHolder holder;
    final OrderListItem item;

    MonthDetailClickListener(AggregationHistoryMonthActivity.MonthDetailHolder holder, OrderListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.holder.activity.openMonthDetail(this.item.getTradeTime());
    }
}
