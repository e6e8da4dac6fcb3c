package com.mivaro.mobile.epa.mobilerecharge.activity;

import com.mivaro.mobile.paysdk.pay.PayQueryManager;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

/**
 * Forwards the fast-pay query result to FastPayActivity2's pay popup.
 */
class FastPayResultListener implements PayQueryManager.SingleClickCallback {
    private final FastPayActivity2 host;

    FastPayResultListener(FastPayActivity2 host) {
        this.host = host;
    }

    @Override
    public void onQueryResult(PaySdkFPQueryResult res) {
        host.showFastPayDialog(res, "");
    }
}
