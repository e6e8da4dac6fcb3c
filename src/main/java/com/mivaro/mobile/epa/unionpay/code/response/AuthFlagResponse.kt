package com.mivaro.mobile.epa.unionpay.code.response

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.unionpay.code.base.JsonModel
import org.json.JSONException
import org.json.JSONObject

class AuthFlagResponse : JsonModel {

    /**
     * Holds 01 until setProperties assigns it from the authFlag key.
     */
    var authFlag: String = "01"

    constructor()

    @Throws(JSONException::class)
    override fun setProperties(jsonObject: JSONObject?) {
        super.setProperties(jsonObject)
        authFlag = GetJsonAttributeUtil.getString(jsonObject, "authFlag")
    }
}
