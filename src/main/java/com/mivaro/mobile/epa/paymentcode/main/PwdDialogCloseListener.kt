package com.mivaro.mobile.epa.paymentcode.main

import com.mivaro.mobile.epa.paypwdinputview.PayPwdInputDialog

/**
 * 支付密码弹窗关闭监听
 */
internal object PwdDialogCloseListener : PayPwdInputDialog.CloseListener {

    /**
     * Closing the dialog only dismisses it; nothing else is notified.
     */
    override fun close() {
        PayPwdInputDialog.getInstance().dismissDialog()
    }
}
