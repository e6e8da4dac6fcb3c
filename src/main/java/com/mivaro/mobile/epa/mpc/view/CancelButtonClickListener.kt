package com.mivaro.mobile.epa.mpc.view

import android.view.View

/**
 * Description
 * 点击取消监听器
 */
internal class CancelButtonClickListener(private val popupWindow: PaymentPopupWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The popup closes on cancel even when no listener was given.
        popupWindow.dismiss()
        if (null != popupWindow.cancelClickListener) {
            popupWindow.cancelClickListener.onClick(v)
        }
    }
}
