package com.mivaro.mobile.epa.mpc.bill.billdetail

import android.view.View
import com.mivaro.mobile.epa.mpc.R

/**
 * Stateless singleton: it holds no view or fragment reference, so sharing it across instances
 * keeps nothing alive.
 */
object OutboundTipClickListener : View.OnClickListener{
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvOutboundTip -> {
            }

            else -> {}
        }
    }
}
