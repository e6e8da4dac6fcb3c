package com.mivaro.mobile.epa.paymentcode.main

import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.paymentcode.support.PaymentCodeRequest

/**
 * Applies the given code once the request succeeds.
 */
class PayCallbackHandler internal constructor(val owner: PaymentCodeMainFragment,
                                              val code: String) : PaymentCodeRequest.Callback {
    override fun onSuccess() {
        // When no code is held yet, loadCode runs first so applyCode has a code to work on.
        if (TextUtils.isEmpty(owner.currentCode())) {
            owner.loadCode()
        }
        owner.applyCode(code)
    }

    override fun onFail(msg: String) {
        // On failure the server message is only shown as a toast; no state changes.
        ToastUtil.showMessage(msg)
    }

}
