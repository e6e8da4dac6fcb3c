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
        // Records the retry click code, then calls onCancelPay on the fragment.
        DeviceStatisticsUtil.encryptSm2Data(FastPayGuideFragment.getRetryClickCode(fragment));
        fragment.onCancelPay();
    }
}
