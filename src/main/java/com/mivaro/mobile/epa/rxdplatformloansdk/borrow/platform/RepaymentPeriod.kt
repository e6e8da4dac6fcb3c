package com.mivaro.mobile.epa.rxdplatformloansdk.borrow.platform

import java.math.BigDecimal
import java.text.NumberFormat

import org.json.JSONObject

/**
 * 还款期限
 */
class RepaymentPeriod {
    /**
     * 借款利率
     */
    var loanRate: String = ""
        private set
    /**
     * 借款期限
     */
    var loanTerm: String = ""
        private set
    /**
     * 项目编号
     */
    var projectCode: String = ""
        private set
    /**
     * 百分比借款利率
     */
    var percentRate: String = ""
        private set

    fun parseJson(jsonObject: JSONObject) {
        loanRate = jsonObject.optString("loanRate")
        loanTerm = jsonObject.optString("loanTerm")
        projectCode = jsonObject.optString("projectCode")
        // An empty rate stays empty. An unparsable rate is kept as received.
        percentRate = if (loanRate.isNullOrEmpty()) {
            loanRate
        } else try {
            // The percent format multiplies by 100 and always shows four decimals in the default
            // locale; for example "0.0512" becomes "5.1200%".
            val numberFormat = NumberFormat.getPercentInstance()
            numberFormat.maximumFractionDigits = 4
            numberFormat.minimumFractionDigits = 4
            numberFormat.format(BigDecimal(loanRate))
        } catch (e: Exception) {
            loanRate
        }
    }
}
