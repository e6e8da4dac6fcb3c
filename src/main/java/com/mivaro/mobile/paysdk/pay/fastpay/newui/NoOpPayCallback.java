package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import com.mivaro.mobile.paysdk.pay.result.ErrorDialogPresenter;

/**
 * Forgot-password events are received but do nothing.
 */
class NoOpPayCallback implements ErrorDialogPresenter.ForgetPwdListener {
    NoOpPayCallback(FastPayGuideFragment fragment) {

    }

    @Override
    public void onForgetPwd() {

    }
}
