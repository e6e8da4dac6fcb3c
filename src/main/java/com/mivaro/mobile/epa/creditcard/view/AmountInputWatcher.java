package com.mivaro.mobile.epa.creditcard.view;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.creditcard.config.DecimalInputWatcher;

class AmountInputWatcher extends DecimalInputWatcher {
    final CreditCardRepaymentFragment fragment;

    AmountInputWatcher(CreditCardRepaymentFragment cardrepaymentfragment, int i) {
        super(i);
        fragment = cardrepaymentfragment;
    }

    @Override
    public void onTextValidated(String s, boolean flag, boolean flag2, boolean flag3) {
        fragment.inputAmount = s;
        fragment.isDefaultAmount = false;
        CreditCardRepaymentFragment.updateConfirmButton(fragment, true);
        fragment.unitText.setVisibility(TextUtils.isEmpty(s) ? View.GONE : 0);
        CreditCardRepaymentFragment.updateRepayFee(fragment, s);
    }
}
