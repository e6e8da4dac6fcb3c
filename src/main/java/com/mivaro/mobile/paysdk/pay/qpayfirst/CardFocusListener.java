package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;

/**
 * The CVV2 field of the card-info sheet: focus is reported, and leaving it closes the keyboard.
 */
class CardFocusListener implements View.OnFocusChangeListener {
    final QPaySignCardInfoFragment fragment;

    CardFocusListener(QPaySignCardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            DeviceStatisticsUtil.reportClickMap(QPaySignCardInfoFragment.elementParamsPit121203130(fragment));
        } else {
            QPaySignCardInfoFragment.dismissKeyboard(fragment);
        }
    }
}
