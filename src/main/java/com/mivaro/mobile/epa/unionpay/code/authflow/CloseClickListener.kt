package com.mivaro.mobile.epa.unionpay.code.authflow

import android.view.View

/**
 * Close button of the float window. It only delegates to HomeFloatWindow.hide().
 */
internal class CloseClickListener(private val panel: HomeFloatWindow) : View.OnClickListener {
    override fun onClick(v: View) {
        panel.hide()
    }
}
