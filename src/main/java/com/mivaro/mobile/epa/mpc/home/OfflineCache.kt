package com.mivaro.mobile.epa.mpc.home

import org.json.JSONObject

/**
 * Offline ride-code data kept between requests. The dynamic parts are stored as
 * userDataStart/userDataEnd, not the server's userDataHead/userDataTail.
 */
class OfflineCache {
    var metroData: String = ""         // 公交、地铁乘车码静态部分
    var userDataStart: String = ""     // 乘车码动态部分第一段
    var userDataEnd: String = ""       // 乘车码动态部分第二段
    var privateKey: String = ""        // 密钥
    var offlineNum: Int = 0            // 乘车码离线交易笔数
    var offlineTime: Int = 0
    var dataTime: Long = 0L            // 最近请求数据的时间

    /**
     * Key names must match those read in fromJson, or a saved cache loads back empty.
     */
    fun toJson(): String {
        val jsonObject = JSONObject()
        jsonObject.put("metroData", metroData)
        jsonObject.put("userDataStart", userDataStart)
        jsonObject.put("userDataEnd", userDataEnd)
        jsonObject.put("privateKey", privateKey)
        jsonObject.put("offlineNum", offlineNum)
        jsonObject.put("offlineTime", offlineTime)
        jsonObject.put("dataTime", dataTime)
        return jsonObject.toString()
    }

    /**
     * Fills this instance in place and returns it. Returns null only when the string is not valid
     * JSON. Absent keys reset fields to "" or 0 instead of keeping old values.
     */
    fun fromJson(jsonStr: String): OfflineCache? {
        return try {
            val jsonObject = JSONObject(jsonStr)
            metroData = jsonObject.optString("metroData")
            userDataStart = jsonObject.optString("userDataStart")
            userDataEnd = jsonObject.optString("userDataEnd")
            privateKey = jsonObject.optString("privateKey")
            offlineNum = jsonObject.optInt("offlineNum")
            offlineTime = jsonObject.optInt("offlineTime")
            dataTime = jsonObject.optLong("dataTime")
            this
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
