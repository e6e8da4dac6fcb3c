package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo.SingleClickPayPwdInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.PayDialogFacade;
import com.mivaro.mobile.paysdk.pay.fastpay.FastPayNetHelper;

/**
 * Routes the outcome of verification: a retry reopens the password sheet for the same payPwdInfo,
 * and a message is sent as a payment request.
 */
class FastPayVerifyCallback implements FastPayOpenPaySheetFragment.PayFragmentListener {
    final FastPayOpenPaySheetFragment owner;
    final SingleClickPayPwdInfo payPwdInfo;

    FastPayVerifyCallback(FastPayOpenPaySheetFragment owner, SingleClickPayPwdInfo info) {
        this.owner = owner;
        this.payPwdInfo = info;
    }

    @Override
    public void onRetry() {
        owner.toPasswordVerify(payPwdInfo);
    }

    @Override
    public void onIfaaMessage(String ifaaMessage) {
        // The safeguard dialog is shown before the request starts, so it is up for the whole wait;
        // action 1026 carries the message with the serial number from leadInfo.
        PayDialogFacade.getInstance().showSafeGuardDialog(owner.getFragmentManager());
        Bundle params = new Bundle();
        params.putString("ifaaMessage", ifaaMessage);
        params.putString("singleClickPaySerialNo", owner.leadInfo.getSingleClickPaySerialNo());
        new FastPayNetHelper<FastPaymentResponse>()
                .requestByAction(params, 1026, owner.new CashierResponseListener(), FastPaymentResponse.class);
    }
}
