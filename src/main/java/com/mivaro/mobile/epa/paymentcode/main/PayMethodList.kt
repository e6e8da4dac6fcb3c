package com.mivaro.mobile.epa.paymentcode.main

import org.json.JSONObject

class PayMethodList(jsonObject: JSONObject) {

    private val methodList = ArrayList<PayMethod>()

    /**
     * This is never read from JSON and stays false until setSelected is called.
     */
    private var selected = false

    /**
     * The reply's sign (responseData.sign); empty when the reply has none.
     */
    var sign = ""
        private set

    /**
     * A missing responseData or sortpayTypes leaves the list empty. getJSONObject and getJSONArray
     * throw if the value has another type.
     */
    init {
        if (jsonObject.has("responseData")) {
            val responseData = jsonObject.getJSONObject("responseData")
            sign = responseData.optString("sign")
            if (responseData.has("sortpayTypes")) {
                val array = responseData.getJSONArray("sortpayTypes")
                for (i in 0 until array.length()) {
                    val item = array.getJSONObject(i)
                    methodList.add(PayMethod(item))
                }
            }
        }
    }

    /**
     * Returns the live list, so any change made by a caller is seen by this object.
     */
    fun getMethodList(): ArrayList<PayMethod> {
        return methodList
    }

    fun isSelected(): Boolean {
        return selected
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    class PayMethod(private val jsonObject: JSONObject) {

        private val iconUrl: String?

        private var cardNoSuffix = ""

        private var payTypeName = ""

        private var rcrCode = ""

        init {
            iconUrl = jsonObject.optString("iconUrl")
            rcrCode = jsonObject.optString("rcrCode")
            val bankName = jsonObject.optString("bankName")
            val cardNoLater = jsonObject.optString("cardNoLater")
            payTypeName = jsonObject.optString("payTypeName")
            // Card types rebuild the name from the bank: bankName "B" with cardNoLater "1234"
            // gives "B储蓄卡" and "(1234)". Other codes keep payTypeName with an empty suffix.
            if (rcrCode == "DEBIT_QUICKPAYMENT") {
                payTypeName = bankName + "储蓄卡"
                cardNoSuffix = "($cardNoLater)"
            } else if (rcrCode == "CREDIT_QUICKPAYMENT") {
                payTypeName = bankName + "信用卡"
                cardNoSuffix = "($cardNoLater)"
            }
        }

        fun getIconUrl(): String? {
            return iconUrl
        }

        fun getCardNoSuffix(): String {
            return cardNoSuffix
        }

        fun getJsonObject(): JSONObject {
            return jsonObject
        }

        fun getPayTypeName(): String {
            return payTypeName
        }

        fun getRcrCode(): String {
            return rcrCode
        }

    }

}
