/*
 * Pay result retry listener that shows the host fragment's keyboard again so the user can re-enter
 * a password.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.password;

import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler;

class CloseDialogCallback implements PayResultHandler.RetryListener {
    final SimplePayFragment host;

    CloseDialogCallback(SimplePayFragment host) {
        this.host = host;
    }

    @Override
    public void onRetry() {
        this.host.keyboard.showKeyboard();
    }
}
