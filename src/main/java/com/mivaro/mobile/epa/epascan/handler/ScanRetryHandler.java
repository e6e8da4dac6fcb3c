package com.mivaro.mobile.epa.epascan.handler;

import com.mivaro.mobile.epa.epascan.pay.CashierUpdateListener;

class ScanRetryHandler implements CashierUpdateListener {

    final ScanCodeHandler.ScanCodeResponseListener owner;

    ScanRetryHandler(ScanCodeHandler.ScanCodeResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdate() {
        owner.scanCodeHandler.presenter.onScanStatusChanged(false);
        owner.scanCodeHandler.handler.sendEmptyMessage(2);
    }
}
