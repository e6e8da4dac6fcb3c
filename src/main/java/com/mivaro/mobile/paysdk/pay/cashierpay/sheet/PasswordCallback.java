package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler2;

class PasswordCallback implements PayResultHandler2.ForgetPwdListener {

    final SimplePayFragment owner;

    PasswordCallback(SimplePayFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onForgetPwd() {
        // With no keyboard created, forgetting the password shows nothing.
        if (this.owner.keyboard != null) {
            this.owner.keyboard.showKeyboard();
        }

    }
}
