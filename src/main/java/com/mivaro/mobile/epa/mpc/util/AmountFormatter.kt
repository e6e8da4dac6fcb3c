package com.mivaro.mobile.epa.mpc.util

import android.text.TextUtils
import java.text.DecimalFormat
import org.json.JSONObject

object AmountFormatter {
    private val amountFormat = DecimalFormat("#0.00")

    fun formatAmount(consumeAmount: String?): String? {
        return if (!TextUtils.isEmpty(consumeAmount) && TextUtils.isDigitsOnly(consumeAmount)) {
            amountFormat.format(consumeAmount!!.toFloat() / 100)
        } else consumeAmount
    }

    fun stripSuffix(amount: String?): String? {
        return if (!TextUtils.isEmpty(amount) && amount!!.endsWith(""))
            amount.replace("", "")
        else amount
    }

    fun normalizeCode(code: String?): String? {
        return when (code) {
            "511" -> ""
            "515" -> ""
            "518" -> ""
            "519" -> ""
            "523" -> ""
            "025" -> ""
            else -> ""
        }
    }

    fun convertCode(code: String?): String? {
        return when (code) {
            "315" -> "025"
            "223" -> "515"
            "347" -> "518"
            "276" -> "523"
            "348" -> "519"
            "160" -> "511"
            else -> code
        }
    }

    fun getToken(data: String) : String {
        val json = JSONObject(data)
        if (null == json.optJSONObject("jsonValue")) {
            return ""
        }
        return json.optJSONObject("jsonValue").optString("token", "")
    }
}
