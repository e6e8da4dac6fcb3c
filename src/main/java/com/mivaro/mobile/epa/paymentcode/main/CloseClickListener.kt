package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics

/**
 * Only records the click and performs no other action.
 */
object CloseClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        PaymentCodeStatistics.reportClick("QyZr", "paymore", "paymoreclose")
    }
}
