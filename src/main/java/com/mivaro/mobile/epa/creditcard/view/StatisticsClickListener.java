package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.creditcard.reminder.ResultCallback;

class StatisticsClickListener implements View.OnClickListener {

    StatisticsClickListener(ResultCallback callback) {
    }

    @Override
    public void onClick(View v) {
        EpaCommonUtils.trackClickSimple("", "", "");
    }
}
