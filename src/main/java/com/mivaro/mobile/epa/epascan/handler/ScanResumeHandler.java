package com.mivaro.mobile.epa.epascan.handler;

import com.mivaro.mobile.epa.epascan.pay.CashierUpdateListener;

class ScanResumeHandler implements CashierUpdateListener {

    final ScanCodeHandler.ScanCodeResponseListener owner;

    ScanResumeHandler(ScanCodeHandler.ScanCodeResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdate() {
        owner.scanCodeHandler.presenter.onScanStatusChanged(false);
        owner.scanCodeHandler.handler.sendEmptyMessage(1);
    }
}
