package com.mivaro.mobile.epa.aggregation;

import android.view.View;

import com.mivaro.mobile.epa.aggregation.response.OrderItem;

class DayItemClickListener implements View.OnClickListener {
    final AggregationHistoryDayActivity activity;
    final OrderItem item;

    DayItemClickListener(AggregationHistoryDayActivity activity, OrderItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.activity.openBillDetail(this.item);
    }
}
