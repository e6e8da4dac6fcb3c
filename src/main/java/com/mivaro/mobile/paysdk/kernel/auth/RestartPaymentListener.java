package com.mivaro.mobile.paysdk.kernel.auth;

import android.view.View;

class RestartPaymentListener implements View.OnClickListener{

    final NewAccountFreezeFragment target;

    RestartPaymentListener(NewAccountFreezeFragment fragment){
        this.target = fragment;
    }

    @Override
    public void onClick(View view) {
        target.restartPayment();
    }
}
