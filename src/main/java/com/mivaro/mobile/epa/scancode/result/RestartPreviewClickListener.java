package com.mivaro.mobile.epa.scancode.result;

import android.view.View;

import com.mivaro.mobile.epa.dialog.HotLineDialog;

/**
 * Used when the auth prompt is clicked: restarts the camera preview and closes the hotline dialog.
 */
class RestartPreviewClickListener implements View.OnClickListener {
    final ScanResultHandler.QrResultCallback resultCallback;

    RestartPreviewClickListener(ScanResultHandler.QrResultCallback callback) {
        resultCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // scanManager can be null, so only then is the restart skipped.
        if (resultCallback.scanResultHandler.scanManager != null)
            resultCallback.scanResultHandler.scanManager.restartPreviewAfterDelay(0L);
        HotLineDialog.dismissDialog();
    }
}
