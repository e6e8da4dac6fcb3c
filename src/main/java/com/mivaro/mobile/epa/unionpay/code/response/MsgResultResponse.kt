package com.mivaro.mobile.epa.unionpay.code.response

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.unionpay.code.base.JsonModel
import org.json.JSONException
import org.json.JSONObject

/**
 * 公用结果
 */
class MsgResultResponse : JsonModel {

    /**
     * All four fields start empty and change only in setProperties; outside code only reads them.
     */
    private var msgRltLd: String = ""
    private var phoneNo: String = ""
    private var queryId: String = ""
    private var photoQryId: String = ""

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
        msgRltLd = GetJsonAttributeUtil.getString(jsonObject, "msgRltLd")
        phoneNo = GetJsonAttributeUtil.getString(jsonObject, "phoneNo")
        queryId = GetJsonAttributeUtil.getString(jsonObject, "queryId")
        photoQryId = GetJsonAttributeUtil.getString(jsonObject, "photoQryId")
    }

    fun getMsgRltLd(): String {
        return msgRltLd
    }

    fun getPhoneNo(): String {
        return phoneNo
    }

    fun getQueryId(): String {
        return queryId
    }

    fun getPhotoQryId(): String {
        return photoQryId
    }


}
