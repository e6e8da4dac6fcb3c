package com.mivaro.mobile.epa.paymentcode.collectmoney.history;

import android.view.View;

import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics;

/**
 * Reports the back click to statistics, then closes the day screen.
 */
class BackClickListener implements View.OnClickListener {

    final CollectMoneyHistoryDayActivity activity;

    BackClickListener(CollectMoneyHistoryDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PaymentCodeStatistics.INSTANCE.reportClick("Nv1Gs", "gatheringbill", "gatheringbillback");
        activity.finish();
    }
}
