package com.mivaro.mobile.epa.aggregation;

import android.view.View;

import com.mivaro.mobile.epa.aggregation.response.SettlementItem;

class MonthItemClickListener implements View.OnClickListener {
    final AggregationHistoryMonthActivity activity;
    final SettlementItem item;

    MonthItemClickListener(AggregationHistoryMonthActivity activity, SettlementItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.activity.openDayDetail(this.item.getTradeTime());
    }
}
