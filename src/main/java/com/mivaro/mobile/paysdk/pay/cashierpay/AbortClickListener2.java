package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * 点击“取消”
 */
class AbortClickListener2 implements View.OnClickListener{

    AbortClickListener2(ScapInstallFragment sCapInstallFragment) {
        super();
    }

    /**
     * Dismisses the dialog and then ends the SDK with an ABORT result.
     */
    @Override
    public void onClick(View v) {
        CustomDialog2.dismissDialog();
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }
}
