package com.mivaro.mobile.epa.mobilerecharge.activity;

import com.mivaro.mobile.paysdk.pay.PayQueryManager;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

/**
 * Forwards the fast-pay query result to FastPayActivity2, passing the listener's activity and that
 * activity's current mobile number.
 */
class FastPayResultListener implements PayQueryManager.SingleClickCallback {
    private final FastPayActivity2.PayFastQueryListener payFastQueryListener;

    FastPayResultListener(FastPayActivity2.PayFastQueryListener payFastQueryListener) {
        this.payFastQueryListener = payFastQueryListener;
    }

    @Override
    public void onQueryResult(PaySdkFPQueryResult res) {
        FastPayActivity2.onFastPayQueried(payFastQueryListener.activity, res, payFastQueryListener.activity.getMobileNum());
    }
}
