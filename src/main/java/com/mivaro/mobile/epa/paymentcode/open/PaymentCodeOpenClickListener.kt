package com.mivaro.mobile.epa.paymentcode.open

import android.view.View

import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics

internal class PaymentCodeOpenClickListener(private var mActivity: PaymentCodeOpenActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The click is reported before the flow starts, so it is recorded whatever the flow does.
        PaymentCodeStatistics.reportClick("gl1", "payopen", "payopen")
        PaymentCodeOpenActivity.startOpenFlow(mActivity)
    }
}
