package com.mivaro.mobile.epa.transfermanager.ui.scan.collect;

import android.view.View;

class PaySuccessConfirmListener implements View.OnClickListener {
    final CollectMoneyPaySuccessActivity activity;

    PaySuccessConfirmListener(CollectMoneyPaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View confirmButton) {
        activity.finish();
    }
}
