package com.mivaro.mobile.epa.epascan.handler;

import android.view.View;

import com.mivaro.mobile.epa.epascan.view.a.HintDialogFragment;

class RestartScanClickListener implements View.OnClickListener {

    final ScanCodeHandler.ScanCodeResponseListener owner;

    RestartScanClickListener(ScanCodeHandler.ScanCodeResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 再次扫描
        if (null != owner.scanCodeHandler.scanManager) {
            owner.scanCodeHandler.scanManager.restartScanView(0);
        }

        HintDialogFragment.dismissHint();
    }
}
