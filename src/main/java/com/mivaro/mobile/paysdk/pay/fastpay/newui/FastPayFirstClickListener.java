package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;

/**
 * 首次点击事件
 */
class FastPayFirstClickListener implements View.OnClickListener {

    final FastPayGuideFragment fragment;

    FastPayFirstClickListener(FastPayGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The click is reported before the open action runs.
        DeviceStatisticsUtil.reportClickMap(FastPayGuideFragment.openClickParams(fragment));
        FastPayGuideFragment.onOpenClick(fragment);
    }
}
