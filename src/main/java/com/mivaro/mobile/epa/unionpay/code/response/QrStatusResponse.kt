package com.mivaro.mobile.epa.unionpay.code.response

import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.unionpay.code.base.JsonModel
import org.json.JSONException
import org.json.JSONObject

class QrStatusResponse : JsonModel {

    private var qrStatus: String = ""

    @Throws(JSONException::class)
    constructor(json: JSONObject?) {
        setProperties(json)
    }

    constructor()

    @Throws(JSONException::class)
    override fun setProperties(jsonObject: JSONObject?) {
        super.setProperties(jsonObject)
        // Status stays 90 when jsonObject is null, the key is missing or null, the value is empty,
        // or reading it throws.
        var status = "90"
        if (jsonObject != null && !TextUtils.isEmpty("qrStatus")) {
            try {
                if (!jsonObject.isNull("qrStatus")) {
                    val temp = jsonObject.getString("qrStatus")
                    if(!temp.isNullOrEmpty()){
                        status = temp
                    }
                }
            } catch (e: JSONException) {
                // The read error is logged and swallowed, and status keeps its 90 value.
                LogUtils.e(e.message)
            }
        }
        qrStatus = status
    }

    fun getStatus(): String {
        return qrStatus
    }
}
