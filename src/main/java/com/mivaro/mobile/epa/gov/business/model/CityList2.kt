package com.mivaro.mobile.epa.gov.business.model

import com.mivaro.mobile.epa.gov.business.base.BaseResponse2
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import org.json.JSONArray
import org.json.JSONObject

/**
 * The text must be a JSON array, or JSONArray throws and construction fails. It is wrapped as
 * {"location": [...]} so the shared setProperties path can read it by key.
 */
class CityList2(jsonArrayStr:String) : BaseResponse2(JSONObject().put("location", JSONArray(jsonArrayStr))) {
    var cityList: ArrayList<CityInfo>? = null
        private set

    override fun setProperties(json: JSONObject?) {
        super.setProperties(json)
        // Reads back the "location" key written in the constructor. cityList stays null when the
        // array is empty.
        val bannerArray = GetJsonAttributeUtil.getJSONArray(json, "location")
        if (bannerArray != null && bannerArray.length() > 0) {
            cityList = java.util.ArrayList<CityInfo>()
            for (i in 0 until bannerArray.length()) {
                cityList?.add(CityInfo(bannerArray.getJSONObject(i)))
            }
        }
    }
}
