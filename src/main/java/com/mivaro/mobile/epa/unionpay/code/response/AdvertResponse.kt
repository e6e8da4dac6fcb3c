package com.mivaro.mobile.epa.unionpay.code.response

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.unionpay.code.base.JsonModel
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

/**
 * Serializable, so an instance can be put into a Bundle or Intent.
 */
class AdvertResponse : JsonModel, Serializable {

    var code: String = ""
        private set

    /**
     * 返回码描述
     */
    var msg: String = ""
        private set

    var noticeInfo: String = ""
        private set

    var url: String = ""
        private set

    var noticeTitle: String = ""
        private set

    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject?) {
        setProperties(jsonObject)
    }

    constructor()

    @Throws(JSONException::class)
    override fun setProperties(jsonObject: JSONObject?) {
        super.setProperties(jsonObject)
        code = GetJsonAttributeUtil.getString(jsonObject, "responseCode")
        msg = GetJsonAttributeUtil.getString(jsonObject, "responseMsg")
        // Only the first advert and its first ylm entry are read; a missing or empty array leaves
        // the three notice fields empty.
        val arrAdverts = GetJsonAttributeUtil.getJSONArray(jsonObject, "adverts")
        if (arrAdverts != null && arrAdverts.length() > 0) {
            val arrY = GetJsonAttributeUtil.getJSONArray(arrAdverts.getJSONObject(0), "ylm")
            if (arrY != null && arrY.length() > 0) {
                arrY.getJSONObject(0).apply {
                    noticeInfo = GetJsonAttributeUtil.getString(this, "adesc")
                    url = GetJsonAttributeUtil.getString(this, "url")
                    noticeTitle = GetJsonAttributeUtil.getString(this, "aname")
                }
            }
        }
    }

}
