package com.mivaro.mobile.epa.paymentcode.main

import android.text.TextUtils
import android.view.View
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics
import com.mivaro.mobile.epa.paymentcode.PaymentManager.ModuleRouter

internal object StaffClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        PaymentCodeStatistics.reportClick("QyZr", "payicon", "payicon02")
        val currentInfo = RandomPassManager.getCurrentInfo()

        // The toast shows only when accountNo is non-empty and auth status is false. With no
        // current info or an empty accountNo it goes straight to startStaff.
        if (!TextUtils.isEmpty(currentInfo?.accountNo) && currentInfo != null && !currentInfo.isAuthStatus) {
            ToastUtil.showMessage("完成初级实名即可使用员工码功能哦")
        } else {
            // Cleared before leaving, so the next onResume resets it.
            PaymentCodeMainActivity.isActive = false
            ModuleRouter.getModuleCallback()?.startStaff()
        }
    }
}
