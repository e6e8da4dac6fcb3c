package com.mivaro.mobile.epa.mpc.billinfo.data.parser

import java.io.Serializable
import org.json.JSONArray
import org.json.JSONObject

/**
 * One node of a tree: infos holds nested OrderInfo objects, parsed recursively to any depth.
 */
class OrderInfo(jsonObject: JSONObject) : Serializable {
    var code: String = ""
    var svalue: String = ""
    var name: String = ""
    var value: String = ""
    var infos: ArrayList<OrderInfo>? = null

    init {
        code = jsonObject.optString("code")
        svalue = jsonObject.optString("svalue")
        name = jsonObject.optString("name")
        value = jsonObject.optString("value")
        // infos stays null when the key is absent or not an array. An empty array gives an empty
        // list.
        if (jsonObject.has("infos")) {
            val infoArr: JSONArray? = jsonObject.optJSONArray("infos")
            if (infoArr != null) {
                infos = ArrayList()
                val count = infoArr.length()
                for (i in 0 until count) {
                    val innerJsonObj: JSONObject? = infoArr.optJSONObject(i)
                    // Every element must be a JSON object. Otherwise !! throws
                    // NullPointerException, which OrderList's JSONException handler does not
                    // catch.
                    infos!!.add(OrderInfo(innerJsonObj!!))
                }
            }
        }
    }
}
