package com.mivaro.mobile.epa.mobilerecharge.presenter;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.paysdk.pay.PayQueryManager;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

/**
 * Passes the pay SDK's single-click query result on to the screen's FastPayQueryCallback. With a null
 * listener the result is dropped and nothing is logged.
 */
class FastPayQueryCallback implements PayQueryManager.SingleClickCallback {

    final com.mivaro.mobile.epa.mobilerecharge.callback.FastPayQueryCallback callback;

    FastPayQueryCallback(com.mivaro.mobile.epa.mobilerecharge.callback.FastPayQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onQueryResult(PaySdkFPQueryResult paySdkFPQueryResult) {
        if (callback != null) {
            LogUtils.e("SpellChargeLogHelp", "PaySdkFPQueryResult==" + paySdkFPQueryResult.getStatus());

            callback.onQueryResult(paySdkFPQueryResult);
        }
    }
}
