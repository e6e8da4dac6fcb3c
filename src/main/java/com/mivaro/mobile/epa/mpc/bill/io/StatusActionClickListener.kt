package com.mivaro.mobile.epa.mpc.bill.io

import android.view.View
import com.mivaro.mobile.epa.mpc.util.StatisticsReporter

/**
 * 操作按钮点击监听
 *
 */
class StatusActionClickListener(private val fragment: BillDetailConstants) : View.OnClickListener {
    /**
     * Every click is reported first; it is forwarded only when the host is MpcIOStatusActivity.
     */
    override fun onClick(v: View) {
        StatisticsReporter.reportClick(
            "JR010505002100090049",
            "JzOw",
            "945024"
        )

        val activity = fragment.activity
        if (activity is MpcIOStatusActivity) {
            activity.onConsumerClick()
        }
    }
}
