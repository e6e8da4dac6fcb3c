package com.mivaro.mobile.epa.unionpay.code.home

import com.mivaro.mobile.epa.verifypayment.PaymentVerifyListener
import com.mivaro.mobile.epa.verifypayment.VerifyResult

class VerifyResultCallback(private val owner: UnionPayCodeHomeFragment) : PaymentVerifyListener {

    /**
     * Only SUCCESS acts; any other result leaves loading and the QR code as they are.
     */
    override fun onResult(result: VerifyResult?, resultCode: String?, resultMsg: String?, resultData: String?) {
        if (result == VerifyResult.SUCCESS) {
            owner.hideLoading()
            owner.refreshQrCode(true)
        }
    }
}
