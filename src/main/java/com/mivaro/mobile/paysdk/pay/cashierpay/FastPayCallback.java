package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Handler;

import com.mivaro.mobile.paysdk.pay.qpayfirst.QPaySignCardInfoFragment;

class FastPayCallback implements QPaySignCardInfoFragment.CardInfoListener {
    private final SmsPayFragment owner;

    FastPayCallback(SmsPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSubmit(String cvv2, String expDate, Handler handler) {
        owner.cvv2 = cvv2;
        owner.expDate = expDate;
        owner.resultHandler = handler;
        owner.submitSmsPay();
    }

    @Override
    public void onBack() {
        owner.showPayNotCompleteDialog();
    }
}
