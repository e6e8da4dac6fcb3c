package com.mivaro.mobile.epa.mpc.offline

import org.json.JSONObject

/**
 * 离线码列表（"_MPC_OFFLINE_LIST"）中的一项：城市码、更新时间，以及该城市地铁、公交是否存有离线码。
 */
class CityOfflineCode(jsonObject: JSONObject) {
    val cityCode: String? = jsonObject.optString("CITY_CODE")
    val updateAt: Long = jsonObject.optLong("UPDATE_AT")
    val isSupportMetro: Boolean = jsonObject.optBoolean("METRO")
    val isSupportBus: Boolean = jsonObject.optBoolean("BUS")

    override fun toString(): String {
        return "CityOfflineCode(cityCode=$cityCode, updateAt=$updateAt, metro=$isSupportMetro, bus=$isSupportBus)"
    }
}
