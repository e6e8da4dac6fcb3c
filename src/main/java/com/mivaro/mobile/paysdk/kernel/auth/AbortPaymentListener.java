package com.mivaro.mobile.paysdk.kernel.auth;

import android.view.View;

class AbortPaymentListener implements View.OnClickListener{

    final NewAccountFreezeFragment target;

    AbortPaymentListener(NewAccountFreezeFragment fragment){
        target = fragment;
    }

    @Override
    public void onClick(View view) {
        target.abortPayment();
    }
}
