package com.mivaro.mobile.epa.rxdplatformloansdk.borrow.platform

import org.json.JSONObject

/**
 * 卡信息
 */
class BankCardInfo2 {
    /**
     * 银行代码
     */
    var bankCode: String = ""
        private set
    /**
     * 银行卡名称
     */
    private var bankName: String = ""
    /**
     * 银行卡尾号
     */
    var cardEndNo: String = ""
        private set
    /**
     * 卡图标url
     */
    private var iconUrl: String = ""
    /**
     * 是否签约
     */
    private var isSign: String = ""
    /**
     * 是否可用
     */
    private var isUsable: String = ""
    /**
     * 贷款记录id
     */
    private var personLoanId: String = ""
    /**
     * 快捷签约id
     */
    private var quickSignId: String = ""
    /**
     * 不可用原因
     */
    private var unusableCase: String = ""

    /**
     * Fills every field from one card object. optString turns missing keys into empty strings, so
     * no field is ever null. bankCode later keys the card map in BorrowInfoResponse.
     */
    fun parseJson(jsonObject: JSONObject) {
        bankCode = jsonObject.optString("bankCode")
        bankName = jsonObject.optString("bankName")
        cardEndNo = jsonObject.optString("cardEndNo")
        iconUrl = jsonObject.optString("iconUrl")
        isSign = jsonObject.optString("isSign")
        isUsable = jsonObject.optString("isUsable")
        personLoanId = jsonObject.optString("personLoanId")
        quickSignId = jsonObject.optString("quickSignId")
        unusableCase = jsonObject.optString("unusableCase")
    }
}
