package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;

/**
 * "Cancel" button of the ID card upload failure dialog. It passes the application context.
 */
class IdCardRestartClickListener implements View.OnClickListener {
    final IdCardFailDialogListener parent;

    IdCardRestartClickListener(IdCardFailDialogListener idCardFailDialogListener) {
        this.parent = idCardFailDialogListener;
    }

    @Override
    public void onClick(View view) {
        com.sensetime.sample.common.idcard.precheck.PreCheckManager.getInstance().notifyClosing(this.parent.activity.getApplicationContext());
    }
}
