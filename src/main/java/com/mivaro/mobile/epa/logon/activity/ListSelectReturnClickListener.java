package com.mivaro.mobile.epa.logon.activity;

import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

class ListSelectReturnClickListener implements View.OnClickListener {

    final LogonCsiListSelectActivity activity;

    ListSelectReturnClickListener(LogonCsiListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomStatisticsProxy.setCustomEventOnClick("clickno", ResUtil.getString(activity, R.string.logon_statistics_risk_check_return));
        activity.finish();
    }
}
