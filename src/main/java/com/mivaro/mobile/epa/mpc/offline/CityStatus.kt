package com.mivaro.mobile.epa.mpc.offline

import java.io.Serializable

/**
 * 城市开通状态：城市码、城市名，以及地铁、公交是否已开通。
 * 随 "CityStatus" 交给乘车码首页。
 */
data class CityStatus(
    val cityCode: String,
    val cityName: String,
    val metroStatus: Boolean,
    val busStatus: Boolean
) : Serializable
