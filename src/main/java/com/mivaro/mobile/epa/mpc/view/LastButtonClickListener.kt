package com.mivaro.mobile.epa.mpc.view

import android.view.View

/**
 * Description
 * 点击Last监听器
 */
internal class LastButtonClickListener(private val popupWindow: PaymentPopupWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The popup is always dismissed first; the listener is optional.
        popupWindow.dismiss()
        if (null != popupWindow.lastClickListener) {
            popupWindow.lastClickListener.onClick(v)
        }
    }
}
