package com.mivaro.mobile.epa.paymentcode.main

import com.mivaro.mobile.epa.verify.session.VerifySession
import com.mivaro.mobile.epa.verifypayment.PaymentVerifyListener
import com.mivaro.mobile.epa.verifypayment.VerifyResult
import shared.common.util.helper.CommonUtils

internal class VerifyPaymentCallback(val callback: (Boolean, String, String, String) -> Unit) : PaymentVerifyListener {

    override fun onResult(result: VerifyResult?, payPwdValidateId: String?, scene: String?, action: String?) {
        // The payPassId reset depends only on this package check, not on the result.
        val packageName = CommonUtils.packageNameOf("EpaKitsApplication.getInstance()")
        if (CommonUtils.equalsConcatPrefix("packageName=====>", packageName, "com.mivaro.mobile.epa", packageName)) {
            VerifySession.payPassId = null
        }
        if (result == VerifyResult.SUCCESS) {
            // A SUCCESS result requires all three values to be non-null; !! throws otherwise.
            callback(true, payPwdValidateId!!, scene!!, action!!)
        } else {
            // On failure, empty strings replace the values so the callback signature stays
            // non-null.
            callback(false, "", "", "")
        }
    }
}
