package com.mivaro.mobile.epa.unionpay.code.base

import org.json.JSONException
import org.json.JSONObject

/**
 * 由接口返回的 JSON 填充的数据模型；子类在 setProperties 中读取各自的字段
 */
abstract class JsonModel {

    @Throws(JSONException::class)
    open fun setProperties(jsonObject: JSONObject?) {
    }
}
