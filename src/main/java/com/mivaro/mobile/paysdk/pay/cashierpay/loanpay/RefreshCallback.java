package com.mivaro.mobile.paysdk.pay.cashierpay.loanpay;

import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler2;

/**
 * Reopens the keyboard when the result handler reports a forgotten password. Does nothing when
 * there is no keyboard.
 */
class RefreshCallback implements PayResultHandler2.ForgetPwdListener {
    final DensePayFragment fragment;

    RefreshCallback(DensePayFragment frag) {
        fragment = frag;
    }

    @Override
    public void onForgetPwd() {
        if (fragment.keyboard != null) {
            fragment.keyboard.showKeyboard();
        }
    }
}
