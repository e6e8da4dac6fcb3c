package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import com.mivaro.mobile.paysdk.pay.result.ErrorDialogPresenter;

/**
 * Forget-password listener that does nothing. The fragment argument is not kept.
 */
class EmptyPayCallback implements ErrorDialogPresenter.ForgetPwdListener{
    EmptyPayCallback(FastPayOpenPaySheetFragment fragment) {}

    @Override
    public void onForgetPwd() {

    }
}
