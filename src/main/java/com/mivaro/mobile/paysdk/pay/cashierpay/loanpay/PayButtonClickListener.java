package com.mivaro.mobile.paysdk.pay.cashierpay.loanpay;

import android.view.View;

/**
 * Pressing pay calls DensePayFragment.dismissDialogs, which submits the payment.
 */
class PayButtonClickListener implements View.OnClickListener {
    final DensePayFragment fragment;

    PayButtonClickListener(DensePayFragment frag) {
        fragment = frag;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissDialogs();
    }
}
