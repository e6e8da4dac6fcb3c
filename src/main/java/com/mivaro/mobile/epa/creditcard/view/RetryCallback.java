package com.mivaro.mobile.epa.creditcard.view;

import com.mivaro.mobile.epa.creditcard.helper.ActionDialogHelper;

class RetryCallback implements ActionDialogHelper.OnActionListener {
    final CreditCardRepaymentFragment fragment;

    RetryCallback(CreditCardRepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        this.fragment.updateTipLayout();
    }
}
