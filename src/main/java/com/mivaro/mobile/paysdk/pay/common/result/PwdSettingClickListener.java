package com.mivaro.mobile.paysdk.pay.common.result;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;

class PwdSettingClickListener implements View.OnClickListener {
    final PayResponseHandler payHandler;

    PwdSettingClickListener(PayResponseHandler payHandler) {
        this.payHandler = payHandler;
    }

    @Override
    public void onClick(View v) {
        // Opens currentIdentityUrl as a simple H5 page. Whatever result the page reports, the SDK
        // exits with ABORT. The dialog is not dismissed here.
        PayWapRouter.getInstance().openSimpleH5(
                payHandler.activity, UrlConfig.getInstance().currentIdentityUrl,
                new PayWapRouter.PayPageCallback() {
                    @Override
                    public void onPayResult(KernelConfig.PayResult result) {
                        PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                    }
                });
    }
}
