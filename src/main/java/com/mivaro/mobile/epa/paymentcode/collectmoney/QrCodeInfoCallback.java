package com.mivaro.mobile.epa.paymentcode.collectmoney;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import text.CommonUtils2;

/**
 * 二维码信息回调
 */
class QrCodeInfoCallback implements CollectMoneyQrCodeFragment.QrCodeCallback {
    final CollectMoneyQrCodeActivity activity;
    QrCodeInfoCallback(CollectMoneyQrCodeActivity activity){
        this.activity = activity;
    }
    @Override
    public void updatePayInfo(String amount, String reason) {
        if (!TextUtils.isEmpty(amount)) {
            activity.saveAmountText.setVisibility(View.VISIBLE);
            activity.saveAmountText.setText(CommonUtils2.newBuilderString("").append(FunctionUtil.showMoneyWithTwoDecimal(amount)).toString());
        } else {
            activity.saveAmountText.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(reason)) {
            activity.saveReasonText.setText(reason);
        }
    }
}
