package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

/**
 * Opens the repayment agreement.
 */
class ProtocolLinkClickListener implements View.OnClickListener {
    final CreditCardRepaymentFragment fragment;

    ProtocolLinkClickListener(CreditCardRepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CreditCardRepaymentFragment.openProtocol(fragment);
    }
}
