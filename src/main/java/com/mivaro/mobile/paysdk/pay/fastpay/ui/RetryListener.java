/*
 * Forget-password callback of the error dialog opened by FastPaySimpleFragment.onPayFailed. It
 * calls handleTouchUp on the fragment's secure keyboard and does nothing when there is no
 * keyboard.
 */
package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import com.mivaro.mobile.paysdk.pay.result.ErrorDialogPresenter;

class RetryListener implements ErrorDialogPresenter.ForgetPwdListener {

    final FastPaySimpleFragment fragment;

    RetryListener(FastPaySimpleFragment fastPaySimpleFragment) {
        fragment = fastPaySimpleFragment;
    }

    @Override
    public void onForgetPwd() {
        if (fragment.safeKeyboard != null) {
            fragment.safeKeyboard.handleTouchUp(null, null);
        }
    }
}
