package com.mivaro.mobile.epa.paymentcode.open

import android.widget.CompoundButton

import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics

/**
 * A stateless singleton, so one instance can serve every switch. A checked state is reported as
 * "payopen1" and an unchecked one as "payopen0".
 */
internal object PayOpenCheckListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        PaymentCodeStatistics.reportClick(
            "gl1", "payopen",
            "payopen" + (if (isChecked) "1" else "0")
        )
    }
}
