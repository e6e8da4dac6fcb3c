package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

/** Submit repayment */
class SubmitClickListener implements View.OnClickListener {
    final CreditCardRepaymentFragment fragment;

    SubmitClickListener(CreditCardRepaymentFragment p1) {
        fragment = p1;
    }

    public void onClick(View button) {
        fragment.submitRepayment("");
        EpaCommonUtils.trackClickSimple("", "", "");
    }
}
