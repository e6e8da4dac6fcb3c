package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics

class PriorClickListener(private val fragment: PaymentCodeMainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // 设为首选
        PaymentCodeStatistics.reportClick("QyZr", "paymiddle", "paymiddleprior")
        // Without a loaded pay method list there is nothing to prioritise, so the click only
        // reports.
        if (fragment.payMethodList != null) {
            fragment.priorPayMethod(fragment.payMethodList!!)
        }
    }
}
