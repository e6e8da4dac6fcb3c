package com.mivaro.mobile.epa.unionpay.code.response

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.unionpay.code.base.JsonModel
import org.json.JSONException
import org.json.JSONObject

class QrCodeResponse : JsonModel {

    /**
     * Outside code can read qrNo, but only setProperties writes it.
     */
    var qrNo: String = ""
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
        qrNo = GetJsonAttributeUtil.getString(jsonObject, "qrNo")
        // qrValidTime is read but not kept
        GetJsonAttributeUtil.getString(jsonObject, "qrValidTime")
    }
}
