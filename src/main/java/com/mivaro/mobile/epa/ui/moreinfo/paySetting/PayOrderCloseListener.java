package com.mivaro.mobile.epa.ui.moreinfo.paySetting;

import android.view.View;

import com.mivaro.mobile.epa.dialog.SimplePwdConfirmDialog;

class PayOrderCloseListener implements View.OnClickListener {
    final PayOrderActivity activity;

    PayOrderCloseListener(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SimplePwdConfirmDialog.dismissAndReset();
        this.activity.finish();
    }
}
