package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics

internal class BackClickListener(
    activity: PaymentCodeMainActivity
) : View.OnClickListener {
    private val activity: PaymentCodeMainActivity

    init {
        this.activity = activity
    }

    override fun onClick(view: View) {
        // This guard stops repeated taps during finishing from reporting or finishing twice.
        if (!activity.isFinishing) {
            PaymentCodeStatistics.reportClick("QyZr", "paytop", "paytopback")
            activity.finish()
        }
    }

}
