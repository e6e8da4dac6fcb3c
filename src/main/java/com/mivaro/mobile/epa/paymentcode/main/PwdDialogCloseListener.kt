package com.mivaro.mobile.epa.paymentcode.main

import com.mivaro.mobile.epa.paypwdinputview.PayPwdDialog

/**
 * 支付密码弹窗关闭监听
 */
internal object PwdDialogCloseListener : PayPwdDialog.OnCloseListener {

    /**
     * Closing the dialog only dismisses it; nothing else is notified.
     */
    override fun close() {
        PayPwdDialog.getInstance().dismissDialog()
    }
}
