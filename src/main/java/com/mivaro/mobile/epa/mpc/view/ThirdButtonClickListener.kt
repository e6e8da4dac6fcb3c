package com.mivaro.mobile.epa.mpc.view

import android.view.View

/**
 * Description
 * 点击Third监听器
 */
internal class ThirdButtonClickListener(private val popupWindow: PaymentPopupWindow) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Dismissal happens first, so the listener sees a closed popup.
        popupWindow.dismiss()
        if (null != popupWindow.thirdClickListener) {
            popupWindow.thirdClickListener.onClick(v)
        }
    }
}
