package com.mivaro.mobile.epa.mpc.citylist

/**
 * 描述: 城市列表View
 * 城市列表的 presenter 一侧：按城市名查询开通城市，或只用缓存匹配。
 */
interface CityListView {
    fun requestCityList(cityName: String, channelId: String, versionNo: String)

    fun matchCachedCity(cityName: String): Boolean
}
