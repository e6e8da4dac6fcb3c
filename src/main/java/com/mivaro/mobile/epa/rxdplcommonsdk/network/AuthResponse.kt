package com.mivaro.mobile.epa.rxdplcommonsdk.network

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Used to read responseCode and responseMsg; a JSONException while reading responseMsgType is only
 * logged.
 */
class AuthResponse(response: JSONObject) : NetworkBean(response) {

    init {
        try {
            val msgTypeJson = GetJsonAttributeUtil.getJSONObject(response, "responseMsgType")
        } catch (e: JSONException) {
            LogUtils.logException(e)
        }
    }
}
