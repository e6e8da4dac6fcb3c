package com.mivaro.mobile.transfersdk.pay.cashierpay;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

class DismissClickListener implements View.OnClickListener {

    DismissClickListener(CashierPrepareActivity activity) {
    }

    @Override
    public void onClick(View v) {
        // The dialog is closed before the SDK exits with ABORT. The activity argument is not kept.
        CustomDialog2.dismissDialog();
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }
}
