package com.mivaro.mobile.epa.paymentcode.open

import android.view.View

internal class PaymentCodeOpenCloseListener(private var mActivity: PaymentCodeOpenActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 600 is the same result the SMS screen sets on close or back.
        mActivity.setResult(600)
        mActivity.finish()
    }
}
