/*
 * Pay result retry listener for DensePayFragment that reopens its safe keyboard. The fragment has
 * already reset its input by the time the result is shown.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.password;

import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler;

class DenseDialogCallback implements PayResultHandler.RetryListener {
    final DensePayFragment fragment;

    DenseDialogCallback(DensePayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRetry() {
        this.fragment.safeKeyboard.showKeyboard();
    }
}
