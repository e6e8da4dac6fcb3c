package com.mivaro.mobile.epa.paymentcode.main

import android.widget.CompoundButton
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics

object OpenCheckedChangeListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Reports payopen1 when checked and payopen0 when unchecked. Nothing else changes.
        PaymentCodeStatistics.reportClick("gl1", "payopen", "payopen" + if (isChecked) "1" else "0")
    }
}
