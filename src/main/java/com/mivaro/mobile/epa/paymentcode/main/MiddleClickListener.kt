package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics

class MiddleClickListener(private val fragment: PaymentCodeMainFragment): View.OnClickListener {
    override fun onClick(v: View) {
        // 中屏像条码
        PaymentCodeStatistics.reportClick("QyZr", "paymiddle", "paymiddle")
        // Records the click before switching the fragment to the middle view.
        fragment.showMiddle()
    }
}
