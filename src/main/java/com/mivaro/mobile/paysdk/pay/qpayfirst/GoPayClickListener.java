package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;

import text.CommonUtils2;

class GoPayClickListener implements View.OnClickListener {
    final QuickPaySmsFragment.QuickPayCallback parent;

    GoPayClickListener(QuickPaySmsFragment.QuickPayCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        CustomDialog2.getInstance().showPayingState();
        parent.fragment.statusMap.put("csiAntiFraudGoPay", true);
        parent.fragment.verifySmsAndPay(CommonUtils2.getTrimmedText(parent.fragment.smsCodeEdit));
    }
}
