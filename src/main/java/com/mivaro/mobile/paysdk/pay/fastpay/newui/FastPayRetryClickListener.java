package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;

class FastPayRetryClickListener implements View.OnClickListener {

    final FastPayGuideFragment fragment;

    FastPayRetryClickListener(FastPayGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Reports the close click, then calls onCancelPay on the fragment.
        DeviceStatisticsUtil.reportClickMap(FastPayGuideFragment.closeClickParams(fragment));
        fragment.onCancelPay();
    }
}
