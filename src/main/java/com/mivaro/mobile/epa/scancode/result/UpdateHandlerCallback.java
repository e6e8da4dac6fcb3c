package com.mivaro.mobile.epa.scancode.result;

import com.mivaro.mobile.epa.scancode.result.ScanResultHandler.QrResultCallback;
import com.mivaro.mobile.epa.utils.cashier.UpdateCallback;

class UpdateHandlerCallback implements UpdateCallback {

    final QrResultCallback host;

    UpdateHandlerCallback(QrResultCallback host) {
        this.host = host;
    }

    @Override
    public void onUpdata() {
        // Message code 2 must match the case the owner's handler checks.
        host.scanResultHandler.handler.sendEmptyMessage(2);
    }
}
