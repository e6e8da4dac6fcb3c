package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

class ActivityCallbackListener implements android.view.View.OnClickListener {
    final CreditCardRepaymentFragment fragment;

    ActivityCallbackListener(CreditCardRepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.loadProtocol();
    }
}
