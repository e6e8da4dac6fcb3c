package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics

class PayManageClickListener(private val fragment: PaymentCodeMainFragment): View.OnClickListener {
    override fun onClick(v: View) {
        PaymentCodeStatistics.reportClick("QyZr", "paymore", "paymoreset")
        val packageName = EpaKitsApplication.getInstance().packageName
        LogUtils.d("packageName=====>$packageName")
        // Pay management opens only when running inside this exact package. In any other package,
        // the click only reports and logs.
        if ("com.mivaro.mobile.epa" == packageName) {
            val activity = fragment.activity
            val mAccountInterface = EPAModule.getIntance(activity).account_interface
            mAccountInterface.gotoPayManage(activity)
        }
    }
}
