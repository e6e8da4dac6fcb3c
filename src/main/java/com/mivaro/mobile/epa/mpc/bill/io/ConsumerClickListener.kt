package com.mivaro.mobile.epa.mpc.bill.io

import android.view.View
import com.mivaro.mobile.epa.mpc.util.StatisticsReporter

/**
 * The click is always reported.
 */
internal class ConsumerClickListener(private val outer: TravellingStationFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        StatisticsReporter.reportClick("JR010505002100090048", "NQ9sc", "945021")
        val act = outer.getActivity()
        // Customer service only opens when the host is MpcIOStatusActivity.
        if (act is MpcIOStatusActivity) {
            (outer.getActivity() as MpcIOStatusActivity).openCustomerService()
        }
    }
}
