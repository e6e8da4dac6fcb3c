package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics
import com.mivaro.mobile.epa.paymentcode.network.FipUrlConfig
import com.mivaro.mobile.epa.paymentcode.router.ModuleRouter

class PayHelpClickListener(private val fragment: PaymentCodeMainFragment) : View.OnClickListener{
    override fun onClick(v: View) {
        // Reported first, so the click is counted even when no payment callback is registered.
        PaymentCodeStatistics.reportClick("QyZr", "paymore", "paymorehelp")
        // 点击付款帮助按钮
        val h5Url = FipUrlConfig.getInstance().baseUrl + "smfk_qbwt"

        // The help URL is the configured base URL plus a fixed path, opened through the payment
        // callback.
        val paymentCallback = ModuleRouter.getPaymentCallback()
        if (paymentCallback != null) {
            RechargeUtil.dispatchGotoH5(paymentCallback, fragment.activity, h5Url)
        }
    }
}
