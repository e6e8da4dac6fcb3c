package com.mivaro.mobile.epa.scancode.result;

import com.mivaro.mobile.epa.scancode.result.ScanResultHandler.QrResultCallback;
import android.view.View;

import com.mivaro.mobile.epa.dialog.HotLineDialog;

class RestartPreviewClickListener2 implements View.OnClickListener {

    final QrResultCallback host;

    RestartPreviewClickListener2(QrResultCallback host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // The preview restarts only when a scanManager is set. The hotline dialog is dismissed
        // either way.
        if (null != host.scanResultHandler.scanManager) {
            host.scanResultHandler.scanManager.restartPreviewAfterDelay(0L);
        }
        HotLineDialog.dismissDialog();
    }
}
