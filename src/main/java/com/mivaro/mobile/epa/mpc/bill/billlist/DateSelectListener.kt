package com.mivaro.mobile.epa.mpc.bill.billlist

import android.text.TextUtils
import android.widget.TextView
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.util.DateUtil
import com.mivaro.mobile.epa.mpc.util.StatisticsReporter
import com.mivaro.mobile.epa.mpc.view.picker.DatePopupWindow

internal class DateSelectListener(private val fragment: BillListFragment) : DatePopupWindow.DateSelectListener {

    override fun onDateSelected(selectedDate: String?) {
        try {
            // A null or empty selection means "all time", so both date bounds are cleared.
            if (!TextUtils.isEmpty(selectedDate)) {
                val date = DateUtil.parseYearMonth(selectedDate!!)
                val dateText = fragment.requireView().findViewById<TextView>(R.id.mBillFilterDateText)
                dateText.text = DateUtil.formatYearMonthCn(date)
                fragment.reqModel.setStartDate(DateUtil.formatDay(date))
                // The range spans the chosen month, from the parsed date to monthEndOf that date.
                fragment.reqModel.setEndDate(DateUtil.formatDay(fragment.monthEnd(date)))
            } else {
                StatisticsReporter.reportClick("JR01050500210009004C", "W1jQ", "945030")
                val dateText = fragment.requireView().findViewById<TextView>(R.id.mBillFilterDateText)
                dateText.text = "全部时间"
                fragment.reqModel.setStartDate("")
                fragment.reqModel.setEndDate("")
            }
            // The page is reset so the new filter is fetched from the start.
            fragment.reqModel.pageNo = 1
        } catch (e: Exception) {
        }

        // This sits outside the try, so the list reloads even if parsing or a view lookup threw.
        fragment.loadFirstPage()
    }
}
