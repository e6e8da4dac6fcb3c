package com.mivaro.mobile.epa.rxdplcommonsdk.quota

import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * 功能描述：鉴权数据

 */

class VerificationResult
constructor(jsonObject: JSONObject) {

    var verification: String? = null
        private set
    var verifieId: String? = null
        private set

    // Parse errors are logged and swallowed, so a bad payload still yields an object whose fields
    // stay null.
    init {
        try {
            parse(jsonObject)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

    }

    @Throws(JSONException::class)
    fun parse(json: JSONObject?) {
        if (json == null)
            return

        GetJsonAttributeUtil.getString(json, "responseCode")
        GetJsonAttributeUtil.getString(json, "responseMsg")

        // The fields are filled only when responseData is present, non-null and not empty as text;
        // responseCode is not checked here.
        if (json.has("responseData") && GetJsonAttributeUtil.getJSONObject(json, "responseData") != null &&
            !TextUtils.isEmpty(GetJsonAttributeUtil.getJSONObject(json, "responseData").toString())
        ) {
            val jsonObject = GetJsonAttributeUtil.getJSONObject(json, "responseData")

            GetJsonAttributeUtil.getString(jsonObject, "businessId")
            GetJsonAttributeUtil.getString(jsonObject, "eventCode")
            this.verification = GetJsonAttributeUtil.getString(jsonObject, "verification")
            this.verifieId = GetJsonAttributeUtil.getString(jsonObject, "verifieId")
        }
    }

}
