package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;

/**
 * The expiry date button of the card-info sheet: the keyboard closes and the month picker opens.
 */
class CardSubmitClickListener implements View.OnClickListener {
    final QPaySignCardInfoFragment fragment;

    CardSubmitClickListener(QPaySignCardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DeviceStatisticsUtil.reportClickMap(QPaySignCardInfoFragment.elementParamsPit121348114(fragment));
        QPaySignCardInfoFragment.dismissKeyboard(fragment);
        QPaySignCardInfoFragment.initTimePicker(fragment);
    }
}
