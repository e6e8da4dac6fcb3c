package com.mivaro.mobile.epa.aggregation;

import android.view.View;

import com.mivaro.mobile.epa.aggregation.response.OrderItem;

class DayItemClickListener implements View.OnClickListener {
    final AggregationHistoryDayActivity.DayRecordHolder holder;
    final OrderItem item;

    DayItemClickListener(AggregationHistoryDayActivity.DayRecordHolder holder, OrderItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.holder.activity.openBillDetail(this.item);
    }
}
