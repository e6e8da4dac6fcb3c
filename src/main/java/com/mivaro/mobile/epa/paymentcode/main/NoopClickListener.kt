package com.mivaro.mobile.epa.paymentcode.main

import android.view.View

/**
 * Stateless shared listener. Setting it makes a view clickable while doing nothing.
 */
internal object NoopClickListener : View.OnClickListener {
    override fun onClick(view: View?) {

    }
}
