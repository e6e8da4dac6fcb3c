package com.mivaro.mobile.paysdk.pay.common.result;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.RenbeNix;

class AbortClickListener implements View.OnClickListener {
    AbortClickListener(final PayResponseHandler paramPayResponseHandler) {
    }

    @Override
    public void onClick(View paramView) {
        CustomDialog2.dismissDialog();
        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
    }
}
