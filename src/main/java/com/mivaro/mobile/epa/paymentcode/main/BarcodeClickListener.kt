package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics

class BarcodeClickListener(private val fragment: PaymentCodeMainFragment): View.OnClickListener {
    override fun onClick(v: View) {
        // 中屏条码模式
        PaymentCodeStatistics.reportClick("QyZr", "paymiddle", "paymiddlebarcode")
        // Records the barcode-mode click, then does the same pay-code refresh as
        // CheckClickListener.
        fragment.refreshPayCode()
    }
}
