package com.mivaro.mobile.epa.paymentcode.main

import android.view.View

/**
 * Forwards every click to the activity, whichever view was clicked.
 */
internal class ActivityClickListener(private val activity: PaymentCodeMainActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.handleStatusCheck()
    }

}
