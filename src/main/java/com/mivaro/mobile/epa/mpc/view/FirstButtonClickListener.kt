package com.mivaro.mobile.epa.mpc.view

import android.view.View

/**
 * Description
 * 点击第一个监听器
 */
internal class FirstButtonClickListener(private val popupWindow: PaymentPopupWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The popup is always dismissed first, even when no listener exists.
        popupWindow.dismiss()
        if (null != popupWindow.firstClickListener) {
            popupWindow.firstClickListener.onClick(v)
        }
    }
}
