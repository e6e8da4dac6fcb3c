/*
 * Handles clicks on the cancel button of the identity-upload network error dialog. It asks
 * PreCheckManager to close the capture flow, using the context held by the
 * IdentityUploadErrorListener it wraps.
 */
package com.mivaro.mobile.epa.jsbridge;

import android.content.Context;
import android.view.View;

import com.sensetime.sample.common.idcard.precheck.PreCheckManager;

class CaptureAbandonListener implements View.OnClickListener {
    final IdentityUploadErrorListener errorListener;

    CaptureAbandonListener(IdentityUploadErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(View v) {
        PreCheckManager.getInstance().notifyClosing((Context) errorListener.context);
    }
}
