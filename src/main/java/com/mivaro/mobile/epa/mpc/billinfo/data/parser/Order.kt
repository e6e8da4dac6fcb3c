package com.mivaro.mobile.epa.mpc.billinfo.data.parser

import com.mivaro.mobile.epa.mpc.util.DateUtil
import java.util.Date
import org.json.JSONObject

/**
 * Parses one entry of "orderList". Each *Info field is set only when its key is present and
 * otherwise stays null. The plain String fields come from optString, so a missing key yields ""
 * rather than null.
 */
class Order(jsonObject: JSONObject) {
    var date: String? = null
    var payAmountInfo: OrderInfo? = null
    var orderAmountInfo: OrderInfo? = null
    var orderStatusInfo: OrderInfo? = null
    var orderIdInfo: OrderInfo? = null
    var payInfo: OrderInfo? = null
    var entryStationInfo: OrderInfo? = null
    var entryTimeInfo: OrderInfo? = null
    var exitStationInfo: OrderInfo? = null
    var exitTimeInfo: OrderInfo? = null
    var sourceInfo: OrderInfo? = null
    var discountAmountInfo: OrderInfo? = null
    var refundInfo: OrderInfo? = null
    var time: String? = null
    var title: String? = null
    var orderTime: Date? = null
    var subTitle: String? = null
    var signTxt: String? = null
    var signTxtUrl: String? = null
    var iconUrl: String? = null
    var repayOrderId: String? = null

    init {
        date = ""
        // has() only checks that the key exists. The value must also be a JSON object: otherwise
        // optJSONObject returns null and OrderInfo's non-null parameter check fails.
        orderAmountInfo = if (jsonObject.has("orderAmountInfo")) OrderInfo(jsonObject.optJSONObject("orderAmountInfo")) else null
        orderStatusInfo = if (jsonObject.has("orderStatusInfo")) OrderInfo(jsonObject.optJSONObject("orderStatusInfo")) else null
        if (jsonObject.has("orderNameInfo")) {
            OrderInfo(jsonObject.optJSONObject("orderNameInfo"))
        }
        orderIdInfo = if (jsonObject.has("orderIdInfo")) OrderInfo(jsonObject.optJSONObject("orderIdInfo")) else null
        payInfo = if (jsonObject.has("payInfo")) OrderInfo(jsonObject.optJSONObject("payInfo")) else null
        entryStationInfo = if (jsonObject.has("entryStationInfo")) OrderInfo(jsonObject.optJSONObject("entryStationInfo")) else null
        entryTimeInfo = if (jsonObject.has("entryTimeInfo")) OrderInfo(jsonObject.optJSONObject("entryTimeInfo")) else null
        exitStationInfo = if (jsonObject.has("exitStationInfo")) OrderInfo(jsonObject.optJSONObject("exitStationInfo")) else null
        exitTimeInfo = if (jsonObject.has("exitTimeInfo")) OrderInfo(jsonObject.optJSONObject("exitTimeInfo")) else null
        sourceInfo = if (jsonObject.has("sourceInfo")) OrderInfo(jsonObject.optJSONObject("sourceInfo")) else null
        discountAmountInfo = if (jsonObject.has("discountAmountInfo")) OrderInfo(jsonObject.optJSONObject("discountAmountInfo")) else null
        payAmountInfo = if (jsonObject.has("payAmountInfo")) OrderInfo(jsonObject.optJSONObject("payAmountInfo")) else null
        refundInfo = if (jsonObject.has("refundInfo")) OrderInfo(jsonObject.optJSONObject("refundInfo")) else null
        // From here on, every String field is non-null once init finishes, because optString
        // returns "" for absent keys.
        time = jsonObject.optString("time")
        title = jsonObject.optString("title")
        // orderTime is the only field converted from text. The raw "orderTime" string is not kept.
        orderTime = DateUtil.parseTimestamp(jsonObject.optString("orderTime"))
        subTitle = jsonObject.optString("subTitle")
        signTxt = jsonObject.optString("signTxt")
        signTxtUrl = jsonObject.optString("signTxtUrl")
        iconUrl = jsonObject.optString("iconUrl")
        date = jsonObject.optString("date")
        repayOrderId = jsonObject.optString("repayOrderId")
    }
}
