package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics
import org.greenrobot.eventbus.EventBus

/**
 * Reports the click, then posts "02" with an empty value.
 */
internal object PaytopMoreClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        PaymentCodeStatistics.reportClick("QyZr", "paytop", "paytopmore")
        EventBus.getDefault().post(PaymentEvent("02", ""))
    }
}
