package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics
import com.mivaro.mobile.epa.paymentcode.PaymentManager.ModuleRouter

internal object SnCardClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        // Same flow as the other tabs: report the click, clear isActive, then open the card
        // module.
        PaymentCodeStatistics.reportClick("QyZr", "payicon", "payicon03")
        PaymentCodeMainActivity.isActive = false
        ModuleRouter.getModuleCallback()?.startSnCard()
    }
}
