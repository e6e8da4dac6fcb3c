package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

import text.CommonUtils2;

/**
 * Continue on the anti-fraud dialog: the user goes on knowingly, so the sign-pay is sent again
 * with csiAntiFraudGoPay set.
 */
class SignUpdateClickListener implements View.OnClickListener {
    final QuickPaySmsFragment.QuickPayCallback owner;

    SignUpdateClickListener(QuickPaySmsFragment.QuickPayCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onClick(View v) {
        CustomDialog2.dismissDialog();
        owner.fragment.statusMap.put("csiAntiFraudGoPay", true);
        owner.fragment.verifySmsAndPay(CommonUtils2.textOf(owner.fragment.smsCodeEdit));
    }
}
