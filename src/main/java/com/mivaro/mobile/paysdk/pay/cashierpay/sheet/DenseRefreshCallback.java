package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler2;

class DenseRefreshCallback implements PayResultHandler2.ForgetPwdListener {

    final DensePasswordFragment fragment;

    DenseRefreshCallback(DensePasswordFragment target) {
        fragment = target;
    }

    /*
     * @see com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler2.ForgetPwdListener#onForgetPwd()
     */
    @Override
    public void onForgetPwd() {
        if (fragment.keyboard != null) {
            fragment.keyboard.showKeyboard();
        }
    }

}
