package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

class ActivityCallbackListener implements android.view.View.OnClickListener {
    final CreditCardRepaymentFragment.ClickHandler clickOwner;

    ActivityCallbackListener(CreditCardRepaymentFragment.ClickHandler clickOwner) {
        this.clickOwner = clickOwner;
    }

    @Override
    public void onClick(View view) {
        this.clickOwner.fragment.loadProtocol();
    }
}
