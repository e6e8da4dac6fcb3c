package com.mivaro.mobile.epa.paymentcode.collectmoney;

import android.view.View;

import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics;

/**
 * 对账记录点击事件监听器
 *
 */
class QrCodeRecordClickListener implements View.OnClickListener {
    final CollectMoneyQrCodeActivity activity;
    QrCodeRecordClickListener(CollectMoneyQrCodeActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        PaymentCodeStatistics.INSTANCE.reportClick("", "gathering", "gatheringjilu");
        activity.openHistory();
    }
}
