package com.mivaro.mobile.epa.aggregation;

import android.view.View;

class DayBackClickListener implements View.OnClickListener {
    final AggregationHistoryDayActivity activity;

    DayBackClickListener(AggregationHistoryDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
