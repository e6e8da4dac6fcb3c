package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics

class CheckClickListener(private val fragment: PaymentCodeMainFragment): View.OnClickListener {
    override fun onClick(v: View) {
        // 中屏结账模式
        PaymentCodeStatistics.reportClick("QyZr", "paymiddle", "paymiddlecheck")
        // Same refresh as the barcode button. Only the reported statistic differs.
        fragment.refreshPayCode()
    }
}
