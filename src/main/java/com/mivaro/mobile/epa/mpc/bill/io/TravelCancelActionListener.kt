package com.mivaro.mobile.epa.mpc.bill.io

import android.view.View

class TravelCancelActionListener(private val fragment: TravelCancelFragment) :
    View.OnClickListener {

    /**
     * Same forwarding as the status action button, but no click is reported.
     */
    override fun onClick(v: View) {
        val activity = fragment.activity
        if (activity is MpcIOStatusActivity) {
            activity.onConsumerClick()
        }
    }
}
