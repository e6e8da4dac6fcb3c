package com.mivaro.mobile.epa.rxdplatformloansdk.borrow

import org.json.JSONObject

/**
 * 选择还款日—查询还款计划
 */
internal class RepayPlanItem {
    var repayDate: String? = null
        private set
    var totalAmount: String? = null
        private set

    /**
     * A null object leaves both fields null, and missing keys become empty strings.
     */
    fun parse(obj: JSONObject?) {
        if (obj == null)
            return

        repayDate = obj.optString("repayDate")
        totalAmount = obj.optString("totalAmount")

    }
}
