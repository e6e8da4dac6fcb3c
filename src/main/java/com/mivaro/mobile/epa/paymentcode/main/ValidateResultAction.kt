package com.mivaro.mobile.epa.paymentcode.main

import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil

internal class ValidateResultAction(private val outer: PaymentCodeHolder) :
    Function4<Boolean, String, String, String, Unit> {
    override fun invoke(isSetPwd: Boolean, payPwdValidateId: String, scene: String, action: String) {
        if (isSetPwd) {
            // The validated flag is set before afterPayPwdValidated runs, so that call sees it as
            // true.
            outer.fragment.setPayPwdValidated(true)
            outer.fragment.afterPayPwdValidated()
            afterCheck(outer.fragment.getBusinessId(), "1", NoopBooleanCallback3)
            RechargeUtil.reportFinanceClick(
                "JR02010100B100090001", "div20200921105359272", "pit20200921105425586",
                null, null, null, null, null
            )
        } else {
            // Any result other than a set password closes the host activity.
            outer.fragment.activity.finish()
        }
    }

}
