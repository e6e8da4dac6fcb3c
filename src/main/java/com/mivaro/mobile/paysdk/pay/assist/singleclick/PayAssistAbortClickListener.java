package com.mivaro.mobile.paysdk.pay.assist.singleclick;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.SingleClickPayAssist;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * Close button handler: it reports the click with the page's tracking parameters, then resets the
 * pay state with ABORT.
 */
class PayAssistAbortClickListener implements View.OnClickListener {
    final PayAssistScpEnterActivity activity;

    PayAssistAbortClickListener(PayAssistScpEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DeviceStatisticsUtil.reportClickMap(activity.getTrackParams());
        PayResultUtils.resetPayState(SingleClickPayAssist.AssistResultCode.ABORT);
    }
}
