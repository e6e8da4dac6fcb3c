package com.mivaro.mobile.epa.gov.business.model

import com.mivaro.mobile.epa.gov.business.base.BaseResponse2
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import org.json.JSONObject

/**
 * Has only the JSON constructor. AppHome may pass it a null object when userLicenseInfo is absent.
 */
class LicenseInfo(json: JSONObject?) : BaseResponse2(json) {
    var licenseFlag: String? = null
        private set


    override fun setProperties(json: JSONObject?) {
        super.setProperties(json)
        GetJsonAttributeUtil.getString(json, "userNo")
        GetJsonAttributeUtil.getString(json, "type")
        // licenseFlag is the only value this class keeps.
        licenseFlag = GetJsonAttributeUtil.getString(json, "licenseFlag")
        GetJsonAttributeUtil.getString(json, "createTime")
        val userInfoJson = GetJsonAttributeUtil.getJSONObject(json, "userInfo")
        UserInfo2(userInfoJson)
    }
}
