package com.mivaro.mobile.epa.gov.business.model

import com.mivaro.mobile.epa.gov.business.base.BaseResponse2
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import org.json.JSONObject

/**
 * Banner entry built from one element of BannerList's responseData array. Setters are private, so
 * id, imgUrl and url only change through setProperties.
 */
class BannerInfo2 : BaseResponse2 {
    var id: String? = null
        private set
    var imgUrl: String? = null
        private set
    var url: String? = null
        private set

    constructor() {}
    constructor(json: JSONObject?) : super(json) {}

    /**
     * Base fields are filled by super first, then this entry's own keys.
     */
    override fun setProperties(json: JSONObject?) {
        super.setProperties(json)
        id = GetJsonAttributeUtil.getString(json, "id")
        GetJsonAttributeUtil.getString(json, "status")
        GetJsonAttributeUtil.getString(json, "recommendFlag")
        GetJsonAttributeUtil.getString(json, "relationFlag")
        imgUrl = GetJsonAttributeUtil.getString(json, "imgUrl")
        url = GetJsonAttributeUtil.getString(json, "url")
        GetJsonAttributeUtil.getString(json, "startDate")
        GetJsonAttributeUtil.getString(json, "endDate")
        GetJsonAttributeUtil.getString(json, "createTime")
        GetJsonAttributeUtil.getString(json, "updateTime")
    }

}
