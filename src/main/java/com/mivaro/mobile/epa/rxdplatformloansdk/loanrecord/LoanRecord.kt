package com.mivaro.mobile.epa.rxdplatformloansdk.loanrecord

import android.text.TextUtils

import java.text.SimpleDateFormat
import java.util.Locale

import org.json.JSONObject

class LoanRecord {

    var amount = ""
        private set
    var loanNo = ""
        private set
    var status = ""
        private set
    var repayWay = ""
        private set
    var startDate = ""
        private set
    var quotaType = ""
        private set

    /**
     * For missing keys, optString returns "", so those fields stay empty.
     */
    fun parseJson(jsonObject: JSONObject) {
        val endDateStr = jsonObject.optString("endDate")
        amount = jsonObject.optString("loanAmount")
        val loanBalance = jsonObject.optDouble("loanBalance")
        loanNo = jsonObject.optString("loanNo")
        val loanRate = jsonObject.optString("loanRate")
        status = jsonObject.optString("loanStatus")
        repayWay = jsonObject.optString("repayWay")
        // startDateStr must be in yyyy-MM-dd form, and parse throws on any other text. It is shown
        // as yyyy年MM月dd日. An empty value leaves startDate as "".
        val startdate = jsonObject.optString("startDateStr")

        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)

        if (!TextUtils.isEmpty(startdate)) {
            val date = format.parse(startdate)
            val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE)
            startDate = sdf.format(date)
        }

        quotaType = jsonObject.optString("quotaType")
    }
}
