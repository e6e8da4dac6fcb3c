package com.mivaro.mobile.epa.mpc.billinfo.data

/**
 * Paging starts at page 1 with 20 items; the dates are set after construction.
 */
class TripQuery(
    val userNo: String = "",
    // 交通类型
    var tripType: String = "",
    // 城市代码
    var cityNo: String = "",
    // 页码
    var pageNo: Int = 1,
    // 页大小
    val pageSize: Int = 20
) {
    // 开始日期
    var startDate: String = ""
    // 结束日期
    var endDate: String = ""
}
