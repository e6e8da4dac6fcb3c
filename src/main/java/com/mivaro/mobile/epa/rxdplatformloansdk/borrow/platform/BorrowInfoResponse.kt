package com.mivaro.mobile.epa.rxdplatformloansdk.borrow.platform

import org.json.JSONObject

/**
 * 借款信息
 */
class BorrowInfoResponse {
    /**
     * 响应码
     */
    var responseCode: String = ""
        private set
    /**
     * 响应信息
     */
    var responseMsg: String = ""
        private set

    private var cardMap: HashMap<String, BankCardInfo2> = HashMap()
    /**
     * 收款账号姓名
     */
    var accountName: String = ""
        private set
    /**
     * 预约还款日
     */
    var appointRepayDate: String = ""
        private set
    /**
     * 银行卡列表
     */
    var cards: ArrayList<BankCardInfo2> = ArrayList()
        private set
    /**
     * 最大借款金额
     */
    private var maxAmount: String = ""
    /**
     * 最小借款金额
     */
    private var minAmount: String = ""
    /**
     * 支付标识
     */
    var payFlg: String = ""
        private set
    /**
     * 是否显示电子合同
     */
    var isShowContract: Boolean = false
        private set
    private var repaymentMethodMap: HashMap<String, RepaymentMethod> = HashMap()

    var repaymentMethods: ArrayList<RepaymentMethod> = ArrayList()
        private set

    fun parseJson(jsonObject: JSONObject) {
        responseCode = jsonObject.optString("responseCode")
        responseMsg = jsonObject.optString("responseMsg")
        // Any code other than "0000" stops here, leaving every data field at its empty default and
        // only the code and message set.
        if ("0000" != responseCode) return
        jsonObject.optJSONObject("responseData")?.apply {
            accountName = optString("accountName")
            appointRepayDate = optString("appointRepayDate")
            maxAmount = optString("maxAmount")
            minAmount = optString("minAmount")
            payFlg = optString("payFlg")
            // Only the exact string "01" shows the contract; a missing or any other value hides
            // it.
            isShowContract = "01" == optString("isShowContract")
            if (has("cardList")) {
                val cardArray = optJSONArray("cardList")
                // Cards with the same bankCode overwrite each other in cardMap, which keeps the
                // last one. The cards list keeps every entry in server order.
                for (i in 0..cardArray.length() - 1) {
                    BankCardInfo2().apply {
                        parseJson(cardArray[i] as JSONObject)
                        cardMap[bankCode] = this
                        cards.add(this)
                    }
                }
            }
            if (has("repaymentMethods")) {
                val methodArray = optJSONArray("repaymentMethods")
                // Methods are keyed by repayWay, so a duplicate replaces the earlier map entry.
                // repaymentMethods still keeps all of them in order.
                for (i in 0..methodArray.length() - 1) {
                    RepaymentMethod().apply {
                        parseJson(methodArray.get(i) as JSONObject)
                        repaymentMethodMap[repayWay] = this
                        repaymentMethods.add(this)
                    }
                }
            }
        }
    }
}
