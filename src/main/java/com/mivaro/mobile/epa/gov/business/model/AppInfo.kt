package com.mivaro.mobile.epa.gov.business.model

import com.mivaro.mobile.epa.gov.business.base.BaseResponse2
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import org.json.JSONObject

/**
 * Class: app bean
 */
class AppInfo : BaseResponse2 {
    /**
     * id and appName have public setters, so callers can overwrite them. Every other field is set
     * only from JSON.
     */
    var id: String? = null
    var appCode: String? = null
        private set
    var appName: String? = null
    var icon: String? = null
        private set
    var unitName: String? = null
        private set
    var appUrl: String? = null
        private set
    var appTypeName: String? = null
        private set
    var appTypeImgUrl: String? = null
        private set

    constructor() {}
    constructor(json: JSONObject?) : super(json) {}

    /**
     * Parses entries from AppHome's appInfoList and appTypeList and from AppList's responseData.
     */
    override fun setProperties(json: JSONObject?) {
        super.setProperties(json)
        id = GetJsonAttributeUtil.getString(json, "id")
        appCode = GetJsonAttributeUtil.getString(json, "appCode")
        appName = GetJsonAttributeUtil.getString(json, "appName")
        GetJsonAttributeUtil.getString(json, "area")
        icon = GetJsonAttributeUtil.getString(json, "icon")
        unitName = GetJsonAttributeUtil.getString(json, "unitName")
        appUrl = GetJsonAttributeUtil.getString(json, "appUrl")
        GetJsonAttributeUtil.getString(json, "appStatus")
        GetJsonAttributeUtil.getString(json, "recommendFlag")
        appTypeName = GetJsonAttributeUtil.getString(json, "appTypeName")
        GetJsonAttributeUtil.getString(json, "appTypeRecommendFlag")
        GetJsonAttributeUtil.getString(json, "visitCount")
        GetJsonAttributeUtil.getString(json, "version")
        GetJsonAttributeUtil.getString(json, "createBy")
        GetJsonAttributeUtil.getString(json, "createTime")
        GetJsonAttributeUtil.getString(json, "updateBy")
        GetJsonAttributeUtil.getString(json, "updateTime")
        appTypeImgUrl = GetJsonAttributeUtil.getString(json, "appTypeImgUrl")
    }
}
