package com.mivaro.mobile.epa.rxdplatformloansdk.borrow

import org.json.JSONObject

internal class RepayPlanResponse {

    var responseCode = ""
        private set
    var responseMsg = ""
        private set
    var totalAmount = ""
        private set
    var totalInt = ""
        private set
    val repayPlanList = ArrayList<RepayPlanItem>()

    fun parse(obj: JSONObject?) {
        if (obj == null)
            return

        responseCode = obj.optString("responseCode")
        responseMsg = obj.optString("responseMsg")

        // responseData is read only for code 0000. Otherwise totals stay empty and the plan list
        // gets no entries.
        if ("0000" != responseCode)
            return

        val jsonData = obj.optJSONObject("responseData")
        if (jsonData != null) {
            totalAmount = jsonData.optString("totalAmount")
            totalInt = jsonData.optString("totalInt")

            if (jsonData.has("repayPlanList")) {
                val jsonArray = jsonData.optJSONArray("repayPlanList")
                val size = jsonArray.length()
                // When size is 0 the range is empty. Each element must be a JSON object or the
                // cast throws.
                for (i in 0..size - 1) {
                    val item = RepayPlanItem()
                    item.parse(jsonArray.get(i) as JSONObject)
                    repayPlanList.add(item)
                }
            }
        }
    }
}
