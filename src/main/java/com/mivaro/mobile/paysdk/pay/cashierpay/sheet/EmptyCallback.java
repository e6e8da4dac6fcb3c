package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler2;

/**
 * Forget-password listener whose callback does nothing.
 */
class EmptyCallback implements PayResultHandler2.ForgetPwdListener {

   EmptyCallback(NewPayFragment fragment) {
   }

    @Override
    public void onForgetPwd() {
    }
}
