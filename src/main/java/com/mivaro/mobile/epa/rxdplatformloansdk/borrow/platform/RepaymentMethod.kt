package com.mivaro.mobile.epa.rxdplatformloansdk.borrow.platform

import org.json.JSONException
import org.json.JSONObject

/**
 * 还款方式
 */
class RepaymentMethod {
    /**
     * 结束日期
     */
    var endDate: String = ""
        private set
    /**
     * 还款方式
     */
    var repayWay: String = ""
        private set
    /**
     * 还款方式描述
     */
    var repaymentMethodName: String = ""
        private set
    /**
     * 贷款期限
     */
    var termType: String = ""
        private set

    private var periodMap: HashMap<String, RepaymentPeriod> = HashMap()

    /**
     * 还款周期
     */
    var periods: ArrayList<RepaymentPeriod> = ArrayList()
        private set

    /**
     * Each element of periods must be a JSON object; the cast throws otherwise.
     */
    @Throws(JSONException::class)
    fun parseJson(jsonObject: JSONObject) {
        endDate = jsonObject.optString("endDate")
        repayWay = jsonObject.optString("repayWay")
        repaymentMethodName = jsonObject.optString("repaymentMethodName")
        termType = jsonObject.optString("termType")
        if (jsonObject.has("periods")) {
            val periodArray = jsonObject.optJSONArray("periods")
            for (i in 0..periodArray.length() - 1) {
                RepaymentPeriod().apply {
                    parseJson(periodArray.get(i) as JSONObject)
                    // A duplicate projectCode keeps only the last period in periodMap. The periods
                    // list keeps every period in array order.
                    periodMap[projectCode] = this
                    periods.add(this)
                }
            }
        }
    }
}
