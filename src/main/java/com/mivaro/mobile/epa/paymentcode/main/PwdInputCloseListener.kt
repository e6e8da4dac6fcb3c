package com.mivaro.mobile.epa.paymentcode.main

import com.mivaro.mobile.epa.paypwdinputview.PwdInputDialogFragment

/**
 * 输入支付密码弹窗关闭按钮点击事件
 */
internal object PwdInputCloseListener : PwdInputDialogFragment.OnCloseListener {

    /**
     * Closing the dialog only dismisses it; nothing else is notified.
     */
    override fun close() {
        PwdInputDialogFragment.getInstance().dismissDialog()
    }
}
