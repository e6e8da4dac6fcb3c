package com.mivaro.mobile.epa.gov.business.model

import com.mivaro.mobile.epa.gov.business.base.BaseResponse2
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import org.json.JSONObject

/**
 * Class:首页信息
 */
class AppHome : BaseResponse2 {
    var appInfoList: ArrayList<AppInfo>? = null
        private set
    var appTypeList: ArrayList<AppInfo>? = null
        private set
    //许可证信息
    var licenseInfo: LicenseInfo? = null
        private set
    //user信息
    var userInfo: String? = null
        private set

    constructor() {}
    constructor(json: JSONObject?) : super(json) {}

    override fun setProperties(json: JSONObject?) {
        super.setProperties(json)
        // The two app lists are read from the top level of json, while license and user data come
        // from inside responseData.
        val appInfoArray = GetJsonAttributeUtil.getJSONArray(json, "appInfoList")
        // Each list stays null rather than empty when its array is absent or has zero items.
        if (appInfoArray != null && appInfoArray.length() > 0) {
            appInfoList = java.util.ArrayList<AppInfo>()
            for (i in 0 until appInfoArray.length()) {
                appInfoList?.add(AppInfo(appInfoArray.getJSONObject(i)))
            }
        }
        val appTypeArray = GetJsonAttributeUtil.getJSONArray(json, "appTypeList")
        if (appTypeArray != null && appTypeArray.length() > 0) {
            appTypeList = java.util.ArrayList<AppInfo>()
            for (i in 0 until appTypeArray.length()) {
                appTypeList?.add(AppInfo(appTypeArray.getJSONObject(i)))
            }
        }
        val jsonData = GetJsonAttributeUtil.getJSONObject(json, "responseData")
        val licenseInfoJson = GetJsonAttributeUtil.getJSONObject(jsonData, "userLicenseInfo")
        // Always assigned, even when userLicenseInfo is absent, so licenseInfo may be built from a
        // null JSON object.
        licenseInfo = LicenseInfo(licenseInfoJson)
        val userInfoJson = GetJsonAttributeUtil.getJSONObject(jsonData, "userInfo")
        // userInfo keeps the raw JSON text and stays null when responseData has no userInfo
        // object.
        if (userInfoJson != null) {
            userInfo = userInfoJson.toString()
            UserInfo2(userInfoJson)
        }

    }
}
