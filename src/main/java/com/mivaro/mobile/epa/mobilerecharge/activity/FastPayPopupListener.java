package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.view.View;

import com.mivaro.mobile.epa.mobilerecharge.callback.ViewActionListener;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

/**
 * The pay popup of the phone recharge view: the first action orders for the cashier, the second
 * orders one-key pay with the numbers of the fast-pay query.
 */
class FastPayPopupListener implements ViewActionListener {
    private final FastPayActivity2 host;
    private final PaySdkFPQueryResult result;

    FastPayPopupListener(FastPayActivity2 host, PaySdkFPQueryResult result) {
        this.host = host;
        this.result = result;
    }

    @Override
    public void onFirstAction(View view) {
        ChargeHelper.dismissPopup(host.activity, host.payPopup);
        host.submitOrder(host.selectedFace, "0", host.queryResult.getIspType(), host.queryResult.getProvinceId());
    }

    @Override
    public void onSecondAction(View view) {
        ChargeHelper.dismissPopup(host.activity, host.payPopup);
        host.submitFastPayOrder(host.selectedFace, "0", host.queryResult.getIspType(), host.queryResult.getProvinceId(),
                result.getQueryBizNo(), result.getMerchantOrderNo(), result.getOutOrderNo());
    }
}
