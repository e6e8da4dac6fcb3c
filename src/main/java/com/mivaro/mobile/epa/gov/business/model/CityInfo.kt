package com.mivaro.mobile.epa.gov.business.model

import com.mivaro.mobile.epa.gov.business.base.BaseResponse2
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import org.json.JSONObject

class CityInfo : BaseResponse2 {
    var cityCode: String? = null
        private set
    var cityName: String? = null
        private set


    constructor() {}
    constructor(json: JSONObject?) : super(json) {}

    override fun setProperties(json: JSONObject?) {
        super.setProperties(json)
        // The server keys are all lowercase ("citycode", "cityname"), unlike the camelCase
        // property names.
        cityCode = GetJsonAttributeUtil.getString(json, "citycode")
        cityName = GetJsonAttributeUtil.getString(json, "cityname")
    }
}
