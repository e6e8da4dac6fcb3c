package com.mivaro.mobile.epa.mpc.bill.billdetail

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.mivaro.mobile.epa.mpc.R

class BusPayInfoToggleListener(private val fragment: BusBillDetailFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val show = fragment.view!!.findViewById<LinearLayout>(R.id.mBillBusItemPayInfoLayout).visibility != View.VISIBLE
        MpcBillDetailActivity.animationHelper.setLayoutVisible(fragment.view!!.findViewById<LinearLayout>(R.id.mBillBusItemPayInfoLayout), show)
        MpcBillDetailActivity.animationHelper.rotateArrow(fragment.view!!.findViewById<ImageView>(R.id.mBillBusPayInfoArrow), show).start()
    }

}
