package com.mivaro.mobile.epa.creditcard.view;

import com.mivaro.mobile.epa.paypwdinputview.PayPwdInputDialog;

class PwdCompleteCallback implements PayPwdInputDialog.OnPwdFinishListener {
    final CardDetailFragment fragment;

    PwdCompleteCallback(CardDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismissed() {
        this.fragment.startResetPayPwd();
    }
}
