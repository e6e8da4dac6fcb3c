package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.view.View;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

class RetryFailureClickListener implements View.OnClickListener {

    RetryFailureClickListener(ScapInstallFragment.PaymentCallback paymentCallback) {
    }

    @Override
    public void onClick(View v) {
        // Each click exits the SDK with FAILURE, the same outcome as the other failure listeners.
        PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
    }
}
