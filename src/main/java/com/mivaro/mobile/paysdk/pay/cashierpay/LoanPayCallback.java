package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Handler;

import com.mivaro.mobile.paysdk.pay.qpayfirst.QPaySignCardInfoFragment;

class LoanPayCallback implements QPaySignCardInfoFragment.CardInfoListener {
    private final CashierSmsPayFragment owner;

    LoanPayCallback(CashierSmsPayFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSubmit(String cvv2, String expDate, Handler handler) {
        owner.cvv2 = cvv2;
        owner.expDate = expDate;
        owner.handler = handler;
        owner.submitSmsPay();
    }

    @Override
    public void onBack() {
        owner.showPayNotCompleteDialog();
    }
}
