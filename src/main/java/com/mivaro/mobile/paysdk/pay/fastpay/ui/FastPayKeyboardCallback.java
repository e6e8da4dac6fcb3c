package com.mivaro.mobile.paysdk.pay.fastpay.ui;

import com.mivaro.mobile.paysdk.pay.result.ErrorDialogPresenter;

/**
 * Forget-password from the error dialog calls handleTouchUp on the fragment's keyboard. This is
 * skipped when no keyboard exists.
 */
class FastPayKeyboardCallback implements ErrorDialogPresenter.ForgetPwdListener {
    final FastPayPasswordFragment fragment;

    FastPayKeyboardCallback(FastPayPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onForgetPwd() {
        if (fragment.keyboard != null) {
            fragment.keyboard.handleTouchUp(null, null);
        }
    }
}
