package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeFlag
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics

internal class NoticePayManageClickListener(
    outer: PaymentCodeHolder
) : View.OnClickListener {
    private val owner: PaymentCodeHolder

    init {
        this.owner = outer
    }

    override fun onClick(view: View) {
        // The click is reported before leaving for pay management.
        PaymentCodeStatistics.reportClick("QyZr", "paynotice", "paynotice")
        val activity = owner.fragment.activity
        EPAModule.getIntance(activity)
            .account_interface
            .gotoPayManage(activity)
        // The notice flag and layout are cleared after the navigation call, exactly as the close
        // button does.
        PaymentCodeFlag.enabled = false
        owner.fragment.getNoticeLayout().visibility = View.GONE
    }

}
