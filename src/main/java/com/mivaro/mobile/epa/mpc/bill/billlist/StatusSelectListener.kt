package com.mivaro.mobile.epa.mpc.bill.billlist

import android.widget.TextView
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.util.StatisticsReporter
import com.mivaro.mobile.epa.mpc.view.dropdown.DropDownItem
import com.mivaro.mobile.epa.mpc.view.dropdown.DropDownMenu

class StatusSelectListener(private val fragment: BillListFragment) : DropDownMenu.OnDataUpdateListener {

    override fun onItemSelected(item: DropDownItem) {
        val statusText = fragment.requireView().findViewById<TextView>(R.id.mBillFilterStatusText)
        statusText.text = item.itemContent
        fragment.travelStatus = item.itemId
        // "-1" means no status filter. The request gets an empty status while the fragment keeps
        // "-1".
        fragment.reqModel.extraInfo = if (item.itemId == "-1") "" else item.itemId
        if (item.itemId == "-1") {
            StatisticsReporter.reportClick("JR01050500210009004C", "W1jQ", "945031")
        }
        // Reloads on every selection, including picking the current item again.
        fragment.loadFirstPage()

    }

}
