package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.os.Handler;

import com.mivaro.mobile.paysdk.pay.qpayfirst.QPaySignCardInfoFragment;

/**
 * Card details (CVV2, expiry date) asked for by the payment: the values are kept on the owner and
 * the payment is sent again with them, the front cashier's way or the sheet's way. Back only
 * unlocks the page.
 */
class SignCardInfoListener implements QPaySignCardInfoFragment.CardInfoListener {
    final NewPayHandlerFragment owner;

    SignCardInfoListener(NewPayHandlerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSubmit(String cvv2, String expiryDate, Handler handler) {
        owner.cvv2 = cvv2;
        owner.expDate = expiryDate;
        owner.handler = handler;
        if (owner.baseActivity != null) {
            owner.payWithCashier(owner.cashierBean);
        } else {
            owner.submitPayment();
        }
    }

    @Override
    public void onBack() {
        owner.onPayFailed("", "");
    }
}
