package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics
import com.mivaro.mobile.epa.paymentcode.network.FipUrlConfig
import com.mivaro.mobile.epa.paymentcode.PaymentManager.ModuleRouter

class PayHelpClickListener(private val fragment: PaymentCodeMainFragment) : View.OnClickListener{
    override fun onClick(v: View) {
        // Reported first, so the click is counted even when no H5 router is registered.
        PaymentCodeStatistics.reportClick("QyZr", "paymore", "paymorehelp")
        // 点击付款帮助按钮
        val h5Url = FipUrlConfig.instance.baseUrl + "smfk_qbwt"

        // The help URL is the configured base URL plus a fixed path, opened through the H5
        // router.
        val paymentCallback = ModuleRouter.getH5Router()
        if (paymentCallback != null) {
            paymentCallback.gotoH5WebVIew(fragment.activity, h5Url)
        }
    }
}
