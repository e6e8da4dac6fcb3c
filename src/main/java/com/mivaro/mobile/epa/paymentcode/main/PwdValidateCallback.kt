package com.mivaro.mobile.epa.paymentcode.main

import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil

internal class PwdValidateCallback(val owner: ResetPwdCallback)
    : (Boolean, String, String, String) -> Unit {

    /**
     * The validate id, scene and action are not used here.
     */
    override fun invoke(success: Boolean, payPwdValidateId: String, scene: String, action: String) {
        if (success) {
            owner.fragment.setPayPwdValidated(true)
            owner.fragment.afterPayPwdValidated()
            // Reports the check ("1") for the business id of the status check and ignores the result.
            afterCheck(owner.fragment.getBusinessId(), "1", IgnoreBooleanCallback)

            RechargeUtil.reportFinanceClick("JR02010100B100090001", "div20200921105359272",
                "pit20200921105425586", null, null, null, null, null)
        } else {
            // A failed or cancelled check closes the whole payment code activity.
            owner.fragment.getActivity().finish()
        }
    }
}
