package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

class AmountFocusListener implements android.view.View.OnFocusChangeListener {
    final CreditCardRepaymentFragment fragment;

    AmountFocusListener(CreditCardRepaymentFragment cardrepaymentfragment) {
        fragment = cardrepaymentfragment;
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        if (flag) {
            fragment.isDefaultAmount = false;
            EpaCommonUtils.trackClickSimple("", "", "");
        }
    }
}
