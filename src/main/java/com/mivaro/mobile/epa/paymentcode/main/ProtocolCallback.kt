package com.mivaro.mobile.epa.paymentcode.main

/**
 * Starts the activity query only after a successful protocol check; failure shows nothing.
 */
internal class ProtocolCallback(val fragment: PaymentCodeMainFragment) :
    (Boolean, String, String, String) -> Unit {

    /**
     * Invoked when the function is called.
     *
     * @param success       结果
     * @param totalAmount   金额
     * @param protocolTitle 协议标题
     * @param protocolLink  协议路径
     */
    override fun invoke(success: Boolean, totalAmount: String, protocolTitle: String,
                        protocolLink: String) {
        if (!success) {
            return
        }
        // The amount, title and link are passed on so the activation click can use them.
        queryNotice("jrfkmrxf001",
            PaymentNoticeHandler(this, protocolTitle, protocolLink, totalAmount))
    }
}
