/*
 * Re-shows the PIN fragment's secure keyboard when the error handler reports a retry, so the user
 * can type the PIN again.
 */
package com.mivaro.mobile.paysdk.pay.assist.singleclick.open;

import com.mivaro.mobile.paysdk.pay.assist.singleclick.PayAssistErrorHandler;

class PinActionCallback implements PayAssistErrorHandler.ForgetPwdListener {
    final PinFragment fragment;

    PinActionCallback(PinFragment f) {
        this.fragment = f;
    }

    @Override
    public void onRetry() {
        if (this.fragment.keyboard != null) {
            this.fragment.keyboard.showKeyboard();
        }

    }
}
