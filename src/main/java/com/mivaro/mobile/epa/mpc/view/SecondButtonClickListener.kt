package com.mivaro.mobile.epa.mpc.view

import android.view.View

/**
 * Description
 * 点击第二个监听器
 */
internal class SecondButtonClickListener(private val popupWindow: PaymentPopupWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The popup closes before the listener runs, even with no listener.
        popupWindow.dismiss()
        if (null != popupWindow.secondClickListener) {
            popupWindow.secondClickListener.onClick(v)
        }

    }
}
