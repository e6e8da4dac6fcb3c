package com.mivaro.mobile.epa.gov.business.model

import com.mivaro.mobile.epa.gov.business.base.BaseResponse2
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import org.json.JSONObject

/**
 * Accepts null JSON. LicenseInfo passes its userInfo object here without a null check, unlike
 * AppHome.
 */
class UserInfo2(json: JSONObject?) : BaseResponse2(json) {

    override fun setProperties(json: JSONObject?) {
        super.setProperties(json)
        GetJsonAttributeUtil.getString(json, "userNo")
        GetJsonAttributeUtil.getString(json, "phone")
        GetJsonAttributeUtil.getString(json, "idNo")
        GetJsonAttributeUtil.getString(json, "userName")
    }
}
