package com.mivaro.mobile.epa.mpc.station

/**
 * 周边线路列表的一行：出站口到目的地（viewType 1），或“展开更多 / 收起”切换行（viewType 2，
 * expanded 表示点它会收起）。
 */
class SurroundingItem(
    val origin: String?,
    val destination: String?,
    val expanded: Boolean,
    val type: Int,
    val viewType: Int = 1
)
