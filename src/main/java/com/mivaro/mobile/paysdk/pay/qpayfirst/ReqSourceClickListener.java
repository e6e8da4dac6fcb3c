package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.paysdk.pay.common.SourcePriceDialog;

import text.CommonUtils2;

/**
 * Pay at the original price: the sign-pay is sent again with reqSource "10", the mark the server
 * reads for a payment confirmed at the original price, while the dialog shows it is paying.
 */
class ReqSourceClickListener implements View.OnClickListener {
    final QuickPaySmsFragment.QuickPayCallback owner;

    ReqSourceClickListener(QuickPaySmsFragment.QuickPayCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onClick(View v) {
        SourcePriceDialog.getInstance().showPayingState();
        owner.fragment.arguments.putString("reqSource", "10");
        owner.fragment.verifySmsAndPay(CommonUtils2.textOf(owner.fragment.smsCodeEdit));
    }
}
