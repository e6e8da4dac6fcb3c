package com.mivaro.mobile.epa.unionpay.code.response

import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.unionpay.code.base.JsonModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import text.CommonUtils2

class SortedPayTypesResponse : JsonModel {

    /**
     * Filled only in setProperties, in the order of responseData.sortpayTypes; each call appends
     * to the existing list.
     */
    val payTypes: ArrayList<PayTypeItem> = ArrayList()

    @Throws(JSONException::class)
    constructor(json: JSONObject?) {
        setProperties(json)
    }

    constructor()

    /**
     * 获取支付方式列表
     */
    @Throws(JSONException::class)
    override fun setProperties(jsonObject: JSONObject?) {
        super.setProperties(jsonObject)
        var payTypeObjs: JSONArray? = null
        var payTypeNode: JSONObject? = null
        // A missing, null or non-object responseData is logged and leaves payTypes empty.
        if (jsonObject != null && !TextUtils.isEmpty("responseData")) {
            try {
                payTypeNode = if (!jsonObject.isNull("responseData")) jsonObject.getJSONObject("responseData") else null
            } catch (e: Exception) {
                LogUtils.e(e.message)
            }
        }
        if (payTypeNode != null) {
            if (!TextUtils.isEmpty("sortpayTypes")) {
                try {
                    // A missing, null or non-array sortpayTypes is logged and leaves payTypes
                    // empty.
                    if (!payTypeNode.isNull("sortpayTypes")) {
                        payTypeObjs = payTypeNode.getJSONArray("sortpayTypes")
                    }
                } catch (e: Exception) {
                    LogUtils.e(e.message)
                }
            }
            if (payTypeObjs != null) {
                val iSize = payTypeObjs.length()
                for (i in 0 until iSize) {
                    // This read is outside any try, so a non-object entry throws out of
                    // setProperties and keeps only the items added before it.
                    val item = payTypeObjs.getJSONObject(i)
                    val payItem = PayTypeItem(item)
                    payTypes.add(payItem)
                }
            }
        }
    }

    /**
     * Keeps the raw JSON and derives a display name and card suffix from it.
     */
    class PayTypeItem : JsonModel {
        var json: JSONObject? = null
            private set
        var name: String = ""
            private set
        var cardSuffix: String = ""
            private set
        var iconUrl: String = ""
            private set
        var rcrCode: String = ""
            private set

        @Throws(JSONException::class)
        constructor(json: JSONObject?) {
            setProperties(json)
        }

        constructor()

        @Throws(JSONException::class)
        override fun setProperties(jsonObject: JSONObject?) {
            super.setProperties(jsonObject)
            // The raw object is kept as given, including null.
            json = jsonObject
            // Each string field is empty when the object is null, the key is missing or null, or
            // reading it throws.
            iconUrl = if (jsonObject != null && !TextUtils.isEmpty("iconUrl")) {
                try {
                    if (!jsonObject.isNull("iconUrl")) jsonObject.getString("iconUrl") else ""
                } catch (e: JSONException) {
                    LogUtils.e(e.message)
                    ""
                }
            } else ""
            rcrCode = if (jsonObject != null && !TextUtils.isEmpty("rcrCode")) {
                try {
                    if (!jsonObject.isNull("rcrCode")) jsonObject.getString("rcrCode") else ""
                } catch (e: JSONException) {
                    LogUtils.e(e.message)
                    ""
                }
            } else ""
            var bankName = if (jsonObject != null && !TextUtils.isEmpty("bankName")) {
                try {
                    if (!jsonObject.isNull("bankName")) jsonObject.getString("bankName") else ""
                } catch (e: JSONException) {
                    LogUtils.e(e.message)
                    ""
                }
            } else ""
            var cardNoLater = if (jsonObject != null && !TextUtils.isEmpty("cardNoLater")) {
                try {
                    if (!jsonObject.isNull("cardNoLater")) jsonObject.getString("cardNoLater") else ""
                } catch (e: JSONException) {
                    LogUtils.e(e.message)
                    ""
                }
            } else ""
            name = if (jsonObject != null && !TextUtils.isEmpty("payTypeName")) {
                try {
                    if (!jsonObject.isNull("payTypeName")) jsonObject.getString("payTypeName") else ""
                } catch (e: JSONException) {
                    LogUtils.e(e.message)
                    ""
                }
            } else ""

            // Only the two quick-payment codes rewrite name; other codes keep payTypeName and an
            // empty cardSuffix.
            if (!TextUtils.isEmpty(rcrCode)) {
                when (rcrCode) {
                    "CREDIT_QUICKPAYMENT" -> {
                        // Example: cardNoLater 1234 with CREDIT_QUICKPAYMENT gives name from
                        // concatTwo(bankName, 信用卡) and cardSuffix (1234).
                        name = CommonUtils2.concatTwo(bankName, "信用卡")
                        // An empty cardNoLater still yields the suffix ().
                        cardSuffix = "(" + cardNoLater + ")"
                    }
                    "DEBIT_QUICKPAYMENT" -> {
                        name = CommonUtils2.concatTwo(bankName, "储蓄卡")
                        cardSuffix = "(" + cardNoLater + ")"
                    }
                }
            }
        }
    }
}
