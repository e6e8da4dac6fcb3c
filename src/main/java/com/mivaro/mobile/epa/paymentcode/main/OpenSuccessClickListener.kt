package com.mivaro.mobile.epa.paymentcode.main

import android.view.View
import com.mivaro.mobile.epa.kits.utils.ToastUtil

/**
 * Shared stateless listener: each click sends the face-pay status request and shows a success or
 * network-failure toast.
 */
object OpenSuccessClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        setFacePayStatus(OpenResultToastCallback)
    }

    object OpenResultToastCallback : (Boolean) -> Unit {
        override fun invoke(result: Boolean) {
            if (result) {
                ToastUtil.showMessage("开通成功")
            } else {
                ToastUtil.showMessage("网络不给力,请稍后再试")
            }
        }
    }
}
