package com.mivaro.mobile.epa.paymentcode.main

import android.view.View

/**
 * Shared listener that ignores every click and does nothing else.
 */
object EmptyClickListener2 : View.OnClickListener {
    override fun onClick(v: View) {
        // do nothing
    }
}
