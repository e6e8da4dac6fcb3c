package com.mivaro.mobile.epa.unionpay.code.home

import com.mivaro.mobile.epa.unionpay.code.ActionCallback
import com.mivaro.mobile.epa.unionpay.code.widget.SmsVerifyDialog

/**
 * 短信验证码弹框的事件
 */
interface SmsVerifyEvents : SmsVerifyDialog.SmsVerifyListener {

    /**
     * 接收不到验证码
     */
    fun onSmsNotReceived()

    /**
     * 关闭弹框
     */
    fun onSmsDialogClosed()

    /**
     * 获取验证码；codeSent 为 true 时是重新获取
     */
    fun onGetSmsCode(codeSent: Boolean)

    /**
     * 校验输入的验证码，结果交给 listener
     */
    fun onVerifySmsCode(code: String, listener: ActionCallback)
}
