package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics

class RenovateClickListener(private val fragment: PaymentCodeMainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        PaymentCodeStatistics.reportClick("QyZr", "paymiddle", "paymiddlerenovate")
        // Clears the current pay code first, then reloads methods, barcode and status in that
        // order.
        fragment.resetPayCode()
        fragment.refreshPayMethods()
        fragment.refreshBarcode()
        fragment.refreshStatus()
    }
}
