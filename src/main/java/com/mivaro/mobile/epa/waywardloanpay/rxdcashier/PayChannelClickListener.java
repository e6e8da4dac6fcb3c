package com.mivaro.mobile.epa.waywardloanpay.rxdcashier;

import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

class PayChannelClickListener implements View.OnClickListener{

    final WayWardLoanCapitalFragment fragment;

    PayChannelClickListener(WayWardLoanCapitalFragment capitalFragment) {
        this.fragment = capitalFragment;
    }

    @Override
    public void onClick(View v) {
        // The channel tap is logged first, then payment starts with the fragment's current order
        // id and payment-code flag.
        CustomStatisticsProxy.setCustomEvent("click", "clickno", fragment.getString(R.string.statistics_waywardloanpay_suning));
        this.fragment.launchPay(fragment.merchantOrderId, Boolean.valueOf(fragment.isPaymentCode));

    }
}
