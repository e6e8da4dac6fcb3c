package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.view.View;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

class FailureClickListener implements View.OnClickListener {

    FailureClickListener(ScapInstallFragment.LoanPaymentCallback loanPaymentCallback) {
    }

    @Override
    public void onClick(View v) {
        // Every click ends the SDK session with FAILURE, whichever view fired it.
        PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
    }
}
