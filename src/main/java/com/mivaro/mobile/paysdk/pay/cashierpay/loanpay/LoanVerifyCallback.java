/*
 * Serves as PayResultHandler2's forgot-password listener after a failed loan payment; it only
 * reopens the fragment's safe keyboard, and does nothing if no controller exists.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.loanpay;

import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler2;

class LoanVerifyCallback implements PayResultHandler2.ForgetPwdListener {
    final LoanPayFragment fragment;

    LoanVerifyCallback(LoanPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onForgetPwd() {
        if (fragment.keyboard != null) {
            fragment.keyboard.showKeyboard();
        }
    }
}
