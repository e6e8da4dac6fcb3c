package com.mivaro.mobile.epa.mpc.billinfo.data

import org.json.JSONObject

/**
 * 综合交通的配置信息
 */
class MpcConfigInfo(jsonObject: JSONObject?) {
    // 是否展示导乘tips
    private var tipType = ""
    // 定位城市代码
    var cityNo = ""
        private set
    // 帮助地址
    var helpUrl = ""
        private set
    // 导乘地址
    var guideUrl = ""
        private set

    /**
     * A null object leaves every field empty, and a missing key also yields an empty string from
     * optString.
     */
    init {
        if (jsonObject != null) {
            tipType = jsonObject.optString("tipType")
            cityNo = jsonObject.optString("cityNo")
            helpUrl = jsonObject.optString("helpUrl")
            guideUrl = jsonObject.optString("guideUrl")
        }
    }

    override fun toString(): String {
        return "MpcConfigInfoModel(tripType=$tipType, cityNo=$cityNo, helpUrl=$helpUrl, guideUrl=$guideUrl)"
    }
}
