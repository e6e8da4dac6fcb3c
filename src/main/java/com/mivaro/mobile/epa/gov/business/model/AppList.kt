package com.mivaro.mobile.epa.gov.business.model

import com.mivaro.mobile.epa.gov.business.base.BaseResponse2
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import org.json.JSONObject

class AppList : BaseResponse2 {
    //应用列表
    var appList: ArrayList<AppInfo>? = null
        private set

    constructor() {}
    constructor(json: JSONObject?) : super(json) {}

    override fun setProperties(json: JSONObject?) {
        super.setProperties(json)
        val appInfoArray = GetJsonAttributeUtil.getJSONArray(json, "responseData")
        // appList is null, not empty, when responseData is missing or empty. Each element must be
        // a JSON object, or getJSONObject throws.
        if (appInfoArray != null && appInfoArray.length() > 0) {
            appList = java.util.ArrayList<AppInfo>()
            for (i in 0 until appInfoArray.length()) {
                appList?.add(AppInfo(appInfoArray.getJSONObject(i)))
            }
        }
    }
}
