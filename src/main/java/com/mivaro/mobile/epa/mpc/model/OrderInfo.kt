package com.mivaro.mobile.epa.mpc.model

import java.io.Serializable
import org.json.JSONObject

/**
 * 乘车单信息
 */
class OrderInfo(jsonObject: JSONObject) : Serializable {

    /**
     * The JSON key is "orderID" with a capital ID, unlike the property name.
     */
    val orderId = jsonObject.optString("orderID")//	订单编号

    val orderStatus = jsonObject.optString("orderStatus")//订单状态

    val payerUserNo = jsonObject.optString("payerUserNo")//付款人用户编码

    val entryLineName = jsonObject.optString("entryLineName")//	进站路线名

    val entryStationName = jsonObject.optString("entryStationName")//进站站点名称

    val entryTimeStamp = jsonObject.optString("entryTimeStamp")//进站时间

    val exitLineName = jsonObject.optString("exitLineName")//出站路线名

    val exitStationName = jsonObject.optString("exitStationName")//出站站点名称

    val exitTimeStamp = jsonObject.optString("exitTimeStamp")//出站时间

    val cityNo = jsonObject.optString("cityNo")//	城市编码

    /**
     * Joins id and status, so the same order in another status gives a different key. For example,
     * orderId "A1" with status "2" gives "A1_2".
     */
    fun getOrderKey(): String {
        return orderId + "_" + orderStatus
    }
}
