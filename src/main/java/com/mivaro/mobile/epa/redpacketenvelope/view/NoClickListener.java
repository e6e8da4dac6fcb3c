package com.mivaro.mobile.epa.redpacketenvelope.view;

import android.view.View;

import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

class NoClickListener implements View.OnClickListener {

    final RedEnvelopeSmsActivity activity;

    NoClickListener(RedEnvelopeSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click is logged before sending, and yBizCode is used here instead of mobileBizCode.
        CustomStatisticsProxy.setCustomEventOnClick("clickno", "170803");
        this.activity.sendSmsCode(this.activity.yBizCode);
    }
}
