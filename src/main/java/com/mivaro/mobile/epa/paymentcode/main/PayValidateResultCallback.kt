package com.mivaro.mobile.epa.paymentcode.main

import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil

class PayValidateResultCallback(private val fragment: PaymentCodeMainFragment): (Boolean, String, String, String)->Unit {
    override fun invoke(isUserAuthed: Boolean, payPwdValidateId: String, scene: String, action: String) {
        // An authed user gets the pay code shown and the methods refreshed. Otherwise the whole
        // activity closes.
        if (isUserAuthed) {
            fragment.setPayPwdValidated(true)
            fragment.refreshPayMethods()
            // afterCheck receives "1" with the business id of the status check. Its result is ignored.
            afterCheck(fragment.getBusinessId(), "1", NoopBooleanCallback2)
            RechargeUtil.reportFinanceClick("JR02010100B100090001", "div20200921105359272",
                    "pit20200921105425586", null, null, null, null, null)
        } else {
            fragment.activity.finish()
        }
    }

}
