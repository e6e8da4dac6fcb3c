package com.mivaro.mobile.paysdk.pay.qpayfirst;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.qpayfirst.banner.BannerAdapter;

import java.util.Map;

class AddCardResultCallback implements BannerAdapter.ApplyCallback {
    final QuickAddCardDialog dialog;

    AddCardResultCallback(QuickAddCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onApplyResult(KernelConfig.PayResult result, String xml) {
            // The click is reported for every result, before the outcome is checked.
            Map<String, String> params = dialog.getTrackingParams();
            params.put("modid", "div20200708113500888");
            params.put("eleid", "pit20200708115623220");
            //埋点
            DeviceStatisticsUtil.reportClickMap(params);

        // On success the kernel environment is set to "1". A front cashier then exits with
        // ADD_CARD_SUCCESS; any other cashier restarts the common pay flow.
        if (KernelConfig.PayResult.SUCCESS.equals(result)) {
            PayKernelApplication.setEnvironment("1");
            if (dialog.frontCashier) {
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ADD_CARD_SUCCESS);
            } else {
                PayResultUtils.restartCommonPay(dialog.getActivity());
            }
        } else if (KernelConfig.PayResult.ABORT.equals(result)) {
            QuickAddCardDialog.dismissDialog();
        }
    }
}
