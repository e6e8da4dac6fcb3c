package com.mivaro.mobile.epa.jsbridge;

import android.content.Context;
import android.view.View;

import com.sensetime.sample.common.idcard.precheck.c_2;

class CaptureAbandonListener implements View.OnClickListener {
    final IdentityUploadErrorListener errorListener;

    CaptureAbandonListener(IdentityUploadErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(View v) {
        c_2.f().a((Context) errorListener.context);
    }
}
