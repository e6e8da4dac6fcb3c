package com.mivaro.mobile.epa.paymentcode.main

import com.mivaro.mobile.epa.kits.utils.LogUtils

/**
 * 重置密码回调
 */
internal class ResetPwdCallback(val fragment: PaymentCodeMainFragment) : (Boolean, String) -> Unit {

    /**
     * Only a successful reset leads to a password check; anything else closes the activity.
     */
    override fun invoke(success: Boolean, paypwd: String) {
        LogUtils.e("implePwd", "重置支付密码--返回")
        if (success) {
            LogUtils.e("implePwd", "重置支付密码--成功")
            val activity = fragment.activity
            // PwdValidateCallback reaches the fragment through this callback's fragment.
            fragment.verifyPayPwd(activity, PwdValidateCallback(this))
        } else {
            LogUtils.e("implePwd", "重置支付密码--失败")
            fragment.getActivity().finish()
        }
    }
}
