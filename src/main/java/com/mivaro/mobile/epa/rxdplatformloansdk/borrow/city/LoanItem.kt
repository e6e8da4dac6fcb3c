package com.mivaro.mobile.epa.rxdplatformloansdk.borrow.city

import org.json.JSONObject

/**
 * 城农商贷款信息
 */
internal class LoanItem {
    var applyType: String = ""

    var loanApplyAmount: String = ""

    var loanRate: String = ""

    var loanTerm: String = ""

    var payWay: String = ""

    var payWayText: String = ""

    var projectCode: String = ""

    var termType: String = ""

    var appointRepayDate: String = ""

    var endDate: String = ""

    /**
     * Missing keys read as empty strings, since optString never returns null. payWay must be read
     * before payWayText, which maps only the five listed codes and is empty for any other.
     */
    fun parseJson(jsonObject: JSONObject) {
        applyType = jsonObject.optString("applyType")
        loanApplyAmount = jsonObject.optString("loanApplyAmount")
        loanRate = jsonObject.optString("loanRate")
        loanTerm = jsonObject.optString("loanTerm")
        payWay = jsonObject.optString("payWay")
        payWayText = when (payWay) {
            "R9925" -> "等本等息"
            "R9926" -> "等额本息"
            "R9927" -> "等额本金"
            "R9928" -> "随借随还"
            "R9929" -> "按月付息,到期还本"
            else -> ""
        }
        projectCode = jsonObject.optString("projectCode")
        termType = jsonObject.optString("termType")
        appointRepayDate = jsonObject.optString("appointRepayDate")
        endDate = jsonObject.optString("endDate")
    }
}
