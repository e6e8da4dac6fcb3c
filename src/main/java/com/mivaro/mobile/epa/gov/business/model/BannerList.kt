package com.mivaro.mobile.epa.gov.business.model

import com.mivaro.mobile.epa.gov.business.base.BaseResponse2
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import org.json.JSONObject

class BannerList : BaseResponse2 {
    var bannerList: ArrayList<BannerInfo2>? = null
        private set

    constructor() {}
    constructor(json: JSONObject?) : super(json) {}

    override fun setProperties(json: JSONObject?) {
        super.setProperties(json)
        val bannerArray = GetJsonAttributeUtil.getJSONArray(json, "responseData")
        // bannerList stays null, never empty, when responseData is missing or has no elements, so
        // callers must null-check it.
        if (bannerArray != null && bannerArray.length() > 0) {
            bannerList = java.util.ArrayList<BannerInfo2>()
            for (i in 0 until bannerArray.length()) {
                // getJSONObject throws JSONException if an element is not a JSON object.
                bannerList?.add(BannerInfo2(bannerArray.getJSONObject(i)))
            }
        }
    }
}
