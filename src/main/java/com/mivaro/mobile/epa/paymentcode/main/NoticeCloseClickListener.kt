package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeFlag
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics

internal class NoticeCloseClickListener(outer: PaymentCodeHolder) : View.OnClickListener {

    private val owner: PaymentCodeHolder

    init {
        this.owner = outer
    }

    override fun onClick(view: View) {
        PaymentCodeStatistics.reportClick("QyZr", "paynotice", "paynoticeclose")
        // The flag is cleared before hiding, and GONE also removes the notice from the layout.
        PaymentCodeFlag.enabled = false
        owner.fragment.getNoticeLayout().visibility = View.GONE
    }

}
