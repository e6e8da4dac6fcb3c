package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.view.View;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

class CloseFailureClickListener implements View.OnClickListener {

    CloseFailureClickListener(ScapInstallFragment.ScapActivateCallback scapActivateCallback) {
    }

    @Override
    public void onClick(View v) {
        // Clicking ends the SDK session with FAILURE, regardless of which view fired the click.
        PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
    }
}
