package com.mivaro.mobile.epa.aggregation;

import android.view.View;

import com.mivaro.mobile.epa.aggregation.response.SettlementItem;

class MonthItemClickListener implements View.OnClickListener {
    final AggregationHistoryMonthActivity.MonthRecordHolder holder;
    final SettlementItem item;

    MonthItemClickListener(AggregationHistoryMonthActivity.MonthRecordHolder holder, SettlementItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.holder.activity.openDayDetail(this.item.getTradeTime());
    }
}
