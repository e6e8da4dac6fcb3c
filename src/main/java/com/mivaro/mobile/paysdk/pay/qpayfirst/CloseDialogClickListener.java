package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;

import java.util.Map;

class CloseDialogClickListener implements View.OnClickListener {
    final QuickAddCardDialog dialog;

    CloseDialogClickListener(QuickAddCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
            // The close click is reported with its module and element ids before this dialog
            // is dismissed.
            Map<String, String> params = dialog.getTrackingParams();
            params.put("modid", "div20200708120104946");
            params.put("eleid", "pit20200708120437911");
            //埋点关闭
            DeviceStatisticsUtil.reportClickMap(params);
            dialog.dismissAllowingStateLoss();
    }
}
