package com.mivaro.mobile.epa.unionpay.code.response

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.unionpay.code.base.JsonModel
import org.json.JSONException
import org.json.JSONObject

/**
 * Each field is read from the key of the same name, and outside code can only read it.
 */
class PayStatusResponse : JsonModel {

    var payStatus: String = ""
        private set
    var merchantOrderId: String = ""
        private set
    var url: String = ""
        private set

    /**
     * Parses at construction, so a JSONException from setProperties reaches the caller.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject?) {
        setProperties(json)
    }

    constructor()

    @Throws(JSONException::class)
    override fun setProperties(jsonObject: JSONObject?) {
        super.setProperties(jsonObject)
        payStatus = GetJsonAttributeUtil.getString(jsonObject, "payStatus")
        merchantOrderId = GetJsonAttributeUtil.getString(jsonObject, "merchantOrderId")
        url = GetJsonAttributeUtil.getString(jsonObject, "url")
    }
}
