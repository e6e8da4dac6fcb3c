package com.mivaro.mobile.epa.paymentcode.main

import org.json.JSONObject

class MerchantOrderInfo(jsonObject: JSONObject) {

    /**
     * This is a var because the first merchantList entry replaces the top-level id.
     */
    private var merchantOrderId: String

    private val status: String

    private val couponType: String

    private val discountAmount: String

    private val rxdCashierInfo: JSONObject?

    private val supportRxd: Boolean

    init {
        merchantOrderId = jsonObject.optString("merchantOrderId")
        status = jsonObject.optString("status")
        couponType = jsonObject.optString("couponType")
        discountAmount = jsonObject.optString("discountAmount")
        rxdCashierInfo = jsonObject.optJSONObject("rxdCashierInfo")
        // This is false when rxdCashierInfo is missing.
        supportRxd = rxdCashierInfo?.optBoolean("supportRxd") ?: false
        // merchantOrderId "A" with merchantList ["B","C"] gives "B". An empty list keeps "A".
        if (jsonObject.has("merchantList")) {
            val orderList = jsonObject.getJSONArray("merchantList")
            if (orderList != null && orderList.length() > 0 && orderList.getString(0) != null) {
                merchantOrderId = orderList.getString(0)
            }
        }
    }

    fun getCouponType(): String {
        return couponType
    }

    fun getDiscountAmount(): String {
        return discountAmount
    }

    fun getMerchantOrderId(): String {
        return merchantOrderId
    }

    fun getRxdCashierInfo(): JSONObject? {
        return rxdCashierInfo
    }

    fun getStatus(): String {
        return status
    }

    fun isSupportRxd(): Boolean {
        return supportRxd
    }

}
