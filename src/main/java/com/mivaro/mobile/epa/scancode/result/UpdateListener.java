package com.mivaro.mobile.epa.scancode.result;

/**
 * Payment completion hook for qrPayById.
 */
class UpdateListener implements com.mivaro.mobile.epa.utils.cashier.UpdateCallback {
    final ScanResultHandler.QrResultCallback resultCallback;

    UpdateListener(ScanResultHandler.QrResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void onUpdata() {
        // Message 1 makes the handler run showRaffle on the main looper.
        resultCallback.scanResultHandler.handler.sendEmptyMessage(1);
    }
}
