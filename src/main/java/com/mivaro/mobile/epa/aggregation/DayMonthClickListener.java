package com.mivaro.mobile.epa.aggregation;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

class DayMonthClickListener implements View.OnClickListener {
    final AggregationHistoryDayActivity activity;

    DayMonthClickListener(AggregationHistoryDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, AggregationHistoryMonthActivity.class));
        CustomStatisticsProxy.setCustomEvent("click", "clickno",
                CommonUtils2.getAppStringById(R.string.statistics_aggregation_history_day_all));
    }
}
