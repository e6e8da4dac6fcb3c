package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Handler;

import text.CommonUtils2;

/**
 * What the card-info sheet hands the quick-pay SMS page: the CVV2 and expiry date it asked for go
 * into the sign-pay, which is sent again; its answer comes back through the sheet's handler.
 */
class CardDataListener implements QPaySignCardInfoFragment.CardInfoListener {
    final QuickPaySmsFragment fragment;

    CardDataListener(QuickPaySmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBack() {
    }

    @Override
    public void onSubmit(String cvv2, String expiryDate, Handler handler) {
        fragment.handler = handler;
        fragment.arguments.putString("cvv2", cvv2);
        fragment.arguments.putString("expDate", expiryDate);
        fragment.verifySmsAndPay(CommonUtils2.textOf(fragment.smsCodeEdit));
    }
}
