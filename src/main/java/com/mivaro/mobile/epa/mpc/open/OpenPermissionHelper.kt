package com.mivaro.mobile.epa.mpc.open

import android.app.Activity
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean
import com.mivaro.mobile.epa.exchangerandomnum.session.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.mpc.util.PaymentHelper

/**
 * 开通乘车码前的检查：用户须已设置支付密码（simplepwdStatus 为 "1"）。
 * 未设置时先引导设置支付密码，设置结果交给回调；已设置时直接回调成功。
 */
object OpenPermissionHelper {

    @JvmStatic
    fun check(activity: Activity, callback: (Boolean, String) -> Unit) {
        val user = ExchangeRmdNumUtil.getUser() as? ExchangeRmdNumBean
        if (user != null && "1" == user.simplepwdStatus) {
            callback(true, "")
        } else {
            PaymentHelper.setPayPassword(activity, false, callback)
        }
    }
}
