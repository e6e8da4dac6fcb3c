package com.mivaro.mobile.epa.paymentcode.collectmoney.history;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics;

/**
 * Reports the click, then opens the month activity with no "date" extra, so it lists all months.
 */
class HistoryClickListener implements View.OnClickListener {

    final CollectMoneyHistoryDayActivity activity;

    HistoryClickListener(CollectMoneyHistoryDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PaymentCodeStatistics.INSTANCE.reportClick("Nv1Gs", "gatheringbill", "gatheringbillhistory");
        activity.startActivity(new Intent(activity, CollectMoneyHistoryMonthActivity.class));
    }
}
