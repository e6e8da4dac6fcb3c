package com.mivaro.mobile.epa.paymentcode.popup

import android.view.View
import android.view.View.OnClickListener

/**
 * Dismisses first, then calls firstListener; if it is null, the tap just closes.
 */
internal class FirstClickListener(private val popup: PaymentCodePopupWindow) : OnClickListener {
    override fun onClick(v: View?) {
        popup.dismiss()
        PaymentCodePopupWindow.firstListener?.onClick(v)
    }
}
