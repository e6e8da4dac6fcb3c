package com.mivaro.mobile.epa.mpc.bill.billdetail

import android.view.View
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.util.StatisticsReporter

class BillDetailActionListener(private val activity: MpcBillDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val status = activity.getBillDetail().getStatus()
        // 按状态码上报点击统计
        when (status.hashCode()) {
            1537 -> if (status == "") StatisticsReporter.reportClick("", "", "")
            1542 -> if (status == "") StatisticsReporter.reportClick("", "", "")
            1567 -> if (status == "") StatisticsReporter.reportClick("", "", "")
            1539 -> if (status == "") StatisticsReporter.reportClick("", "", "")
            1540 -> if (status == "") StatisticsReporter.reportClick("", "", "")
            1570 -> if (status == "") StatisticsReporter.reportClick("", "", "")
            1571 -> if (status == "") StatisticsReporter.reportClick("", "", "")
            1572 -> {
                // 该状态不上报
            }
            1573 -> if (status == "") StatisticsReporter.reportClick("", "", "")
            1574 -> if (status == "") StatisticsReporter.reportClick("", "", "")
        }
        val errorHandler = MpcConfig.errorHandler
        errorHandler?.onResult(activity, "")
    }
}
