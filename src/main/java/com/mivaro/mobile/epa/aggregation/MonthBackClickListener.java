package com.mivaro.mobile.epa.aggregation;

import android.view.View;

class MonthBackClickListener implements View.OnClickListener {
    final AggregationHistoryMonthActivity activity;

    MonthBackClickListener(AggregationHistoryMonthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
