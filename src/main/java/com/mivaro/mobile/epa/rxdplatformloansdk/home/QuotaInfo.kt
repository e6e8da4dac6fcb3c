package com.mivaro.mobile.epa.rxdplatformloansdk.home

import org.json.JSONObject

/**
 * 功能： 额度对象
 */
class QuotaInfo {
    var quotaPartnerNo: String = ""
        private set
    var quotaPartnerName: String = ""
        private set
    // 额度
    var quota: String = ""
        private set
    var quotaStatus: String = ""
        private set
    var quotaType: String = ""
        private set

    fun parseJson(jsonObject: JSONObject?) {
        // Null input returns early and leaves every field at its "" default.
        if (jsonObject == null) {
            return
        }
        val creditWay = jsonObject.optString("creditWay")
        // optString returns "" for a missing key, so absent fields stay empty, never null.
        this.quota = jsonObject.optString("quota")
        // The key is read exactly as spelled here. It must match the server's field name.
        this.quotaPartnerName = jsonObject.optString("quotaPartnerNanme")
        this.quotaPartnerNo = jsonObject.optString("quotaPartnerNo")
        this.quotaStatus = jsonObject.optString("quotaStatus")
        val quotaStyle = jsonObject.optString("quotaStyle")
        this.quotaType = jsonObject.optString("quotaType")
        val totalSubQuota = jsonObject.optString("totalSubQuota")
        val usedQuota = jsonObject.optString("usedQuota")
    }
}
