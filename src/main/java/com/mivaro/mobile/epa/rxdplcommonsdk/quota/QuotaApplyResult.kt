package com.mivaro.mobile.epa.rxdplcommonsdk.quota

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * 功能描述：鉴权数据

 */

class QuotaApplyResult
constructor(jsonObject: JSONObject) {

    private var responseCode: String? = null
    var verification: String? = null
        private set

    var verifieId: String? = null
        private set

    // Parse errors are only logged, and any field not yet set stays null.
    init {
        try {
            parse(jsonObject)
        } catch (e1: Exception) {
            LogUtils.logException(e1)
        }

    }

    @Throws(JSONException::class)
    fun parse(json: JSONObject?) {
        if (json == null) {
            return
        }
        responseCode = GetJsonAttributeUtil.getString(json, "responseCode")
        GetJsonAttributeUtil.getString(json, "responseMsg")

        // Any code other than "0000", including a missing one, leaves verification and verifieId
        // null.
        if ("0000" != responseCode) {
            return
        }

        var jsonObject: JSONObject?

        jsonObject = json.optJSONObject("responseData")

        // optJSONObject gives null for a missing or non-object responseData, which skips this
        // block.
        jsonObject?.apply {
            GetJsonAttributeUtil.getString(this, "quotaStatus")
            verification = GetJsonAttributeUtil.getString(this, "verification")
            verifieId = GetJsonAttributeUtil.getString(this, "verifieId")
        }
    }
}
