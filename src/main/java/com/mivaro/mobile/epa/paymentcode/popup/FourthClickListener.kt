package com.mivaro.mobile.epa.paymentcode.popup

import android.view.View
import android.view.View.OnClickListener

/**
 * Dismisses first, then calls fourthListener; if it is null, the tap just closes.
 */
internal class FourthClickListener(private val popup: PaymentCodePopupWindow) : OnClickListener {
    override fun onClick(v: View?) {
        popup.dismiss()
        PaymentCodePopupWindow.fourthListener?.onClick(v)
    }
}
