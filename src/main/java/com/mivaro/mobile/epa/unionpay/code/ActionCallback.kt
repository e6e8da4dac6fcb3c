package com.mivaro.mobile.epa.unionpay.code

import android.os.Bundle

/**
 * 银联二维码各流程（登录、实名、支付密码、快捷绑卡、开通）的结果回调
 */
interface ActionCallback {
    fun onResult(success: Boolean, code: String?, msg: String?, data: Bundle?)
}
