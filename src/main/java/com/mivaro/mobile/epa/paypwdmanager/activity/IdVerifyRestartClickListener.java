package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;

/**
 * "Cancel" button of the ID card check failure dialog. It passes the application context.
 */
class IdVerifyRestartClickListener implements View.OnClickListener {
    final IdCardValidateCallback parent;

    IdVerifyRestartClickListener(IdCardValidateCallback idCardValidateCallback) {
        this.parent = idCardValidateCallback;
    }

    @Override
    public void onClick(View view) {
        com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().notifyClosing(this.parent.activity.getApplicationContext());
    }
}
