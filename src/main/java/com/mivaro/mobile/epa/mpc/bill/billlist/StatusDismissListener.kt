package com.mivaro.mobile.epa.mpc.bill.billlist

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.mivaro.mobile.epa.mpc.R

internal class StatusDismissListener(private val fragment: BillListFragment) : PopupWindow.OnDismissListener {

    /**
     * Returns the status filter to its closed look: arrow reset, text #333333, dimming cover
     * hidden. requireView throws if the fragment has no view.
     */
    override fun onDismiss() {
        val statusImg = fragment.requireView().findViewById<ImageView>(R.id.mBillFilterStatusImg)
        fragment.setArrowState(statusImg, false)
        val statusText = fragment.requireView().findViewById<TextView>(R.id.mBillFilterStatusText)
        statusText.setTextColor(Color.parseColor("#333333"))
        val coverView = fragment.requireView().findViewById<View>(R.id.mBillListCoverView)
        coverView.visibility = View.GONE
    }

}
