package com.mivaro.mobile.epa.mpc.bill.billdetail

import android.view.View

/**
 * Sends clicks through the activity's onBackPressed, so the same back handling applies.
 */
internal class BackClickListener(private val activity: MpcBillDetailActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
