package com.mivaro.mobile.epa.waywardloanpay.rxdcashier;

import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

class PayClickListener implements View.OnClickListener {
    final WayWardLoanCapitalFragment fragment;

    PayClickListener(WayWardLoanCapitalFragment capitalFragment) {

        this.fragment = capitalFragment;

    }

    @Override
    public void onClick(View v) {
        CustomStatisticsProxy.setCustomEvent("click", "clickno",
                fragment.getString(R.string.statistics_waywardloanpay_pay));
        // Every tap logs the pay event. When face judgement is required, an alert is shown and
        // logged instead of confirming straight away.
        if (fragment.rxdInfo.isFaceJudge()) {
            CustomStatisticsProxy.setCustomEvent("click", "clickno",
                    fragment.getString(R.string.statistics_waywardloanpay_alert));
            fragment.showAlertDialog();
        } else {
            fragment.confirm();
        }
    }
}
