package com.mivaro.mobile.epa.paymentcode.collectmoney;

import android.view.View;

/**
 * 收款码页面返回键回调
 *
 */
class QrCodeBackClickListener implements View.OnClickListener {
    final CollectMoneyQrCodeActivity activity;
    QrCodeBackClickListener(CollectMoneyQrCodeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
