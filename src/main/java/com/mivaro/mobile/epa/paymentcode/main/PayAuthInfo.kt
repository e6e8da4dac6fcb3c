package com.mivaro.mobile.epa.paymentcode.main

import org.json.JSONObject

class PayAuthInfo(jsonObject: JSONObject) {
    private val payAuthId: String

    // 失效时间
    private val payAuthExpirationTime: String

    private val payAuthFactorSec: String

    /**
     * This is 0 when the key is absent.
     */
    private val pollingTime: Long

    /**
     * optString gives "" and optLong gives 0 for missing keys, so no getter ever returns null.
     */
    init {
        payAuthId = jsonObject.optString("payAuthId")
        payAuthExpirationTime = jsonObject.optString("payAuthExpirationTime")
        payAuthFactorSec = jsonObject.optString("payAuthFactorSec")
        pollingTime = jsonObject.optLong("pollingTime")
    }

    fun getPayAuthId(): String {
        return payAuthId
    }

    fun getPayAuthExpirationTime(): String {
        return payAuthExpirationTime
    }

    fun getPayAuthFactorSec(): String {
        return payAuthFactorSec
    }

    fun getPollingTime(): Long {
        return pollingTime
    }

}
