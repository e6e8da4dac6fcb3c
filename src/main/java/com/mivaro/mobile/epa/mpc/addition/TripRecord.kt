package com.mivaro.mobile.epa.mpc.addition

import org.json.JSONObject
import java.io.Serializable

/**
 * 待补录的乘车行程：已有的进、出站（缺失的一端为空），补录截止时间，以及可选的站点列表。
 * 用户选站后进、出站字段被改写，再随补录请求提交。
 */
class TripRecord(jsonObject: JSONObject) : Serializable {
    var upStation: String = jsonObject.optString("upStation")
    var upStationName: String = jsonObject.optString("upStationName")
    var downStation: String = jsonObject.optString("downStation")
    var downStationName: String = jsonObject.optString("downStationName")
    val deadline: String = jsonObject.optString("deadline")
    val stationList: ArrayList<LineStation> = ArrayList()

    init {
        val array = jsonObject.optJSONArray("stationList")
        if (array != null) {
            for (i in 0 until array.length()) {
                array.optJSONObject(i)?.let { stationList.add(LineStation(it)) }
            }
        }
    }
}
