package com.mivaro.mobile.epa.paymentcode.open

import android.view.View

/**
 * 关闭按钮点击监听
 */
internal class PaymentSMSVerifyCloseListener(private var activity: PaymentSMSVerifyActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        // This is the same 600 result as onBackPressed, so the caller can't tell close from back.
        activity.setResult(600)
        activity.finish()
    }
}
