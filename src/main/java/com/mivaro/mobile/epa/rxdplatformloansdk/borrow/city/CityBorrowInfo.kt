package com.mivaro.mobile.epa.rxdplatformloansdk.borrow.city

import org.json.JSONObject

/**
 * 城农商贷款账单信息
 */
internal class CityBorrowInfo {
    var responseCode: String = ""
    var responseMsg: String = ""

    var accountName: String = ""
    var applyNo: String = ""
    var loanApplyAmount: String = ""
    var refundAccountName: String = ""
    var refundBankNum: String = ""
    val loanList: ArrayList<LoanItem> = ArrayList() // 贷款信息列表

    /**
     * Only responseCode and responseMsg are set unless the code is "0000" and responseData is an
     * object; otherwise every other field stays empty and loanList stays empty.
     */
    fun parseJson(jsonObject: JSONObject) {
        responseCode = jsonObject.optString("responseCode")
        responseMsg = jsonObject.optString("responseMsg")
        if ("0000" != responseCode) {
            return
        }

        val responseData = jsonObject.optJSONObject("responseData")
        if (responseData == null) {
            return
        }

        accountName = responseData.optString("accountName")
        applyNo = responseData.optString("applyNo")
        loanApplyAmount = responseData.optString("loanApplyAmount")
        refundAccountName = responseData.optString("refundAccountName")
        refundBankNum = responseData.optString("refundBankNum")

        // Items are appended, so parsing twice into one instance duplicates loans.
        if (responseData.has("loanList")) {
            val jsonArray = responseData.optJSONArray("loanList")
            for (index in 0 until jsonArray.length()) {
                val loanItem = LoanItem()
                loanItem.parseJson(jsonArray.get(index) as JSONObject)
                loanList.add(loanItem)
            }
        }
    }
}
