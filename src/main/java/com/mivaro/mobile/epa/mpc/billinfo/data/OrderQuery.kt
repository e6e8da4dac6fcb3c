package com.mivaro.mobile.epa.mpc.billinfo.data

/**
 * 账单查询请求参数
 */
class OrderQuery(
    currentUserNo: String?,
    // 用户类型
    val ownerUserType: String = "P",
    // 账户类别
    val acqType: String = "SR",
    // 页码
    var pageNo: Int = 1,
    // 页大小
    val pageSize: Int = 20,
    // 终端类型
    val terminalType: String = "02"
) {
    // 订单状态
    var remark: String = ""
    // 订单类型
    var memo: String = ""
    // 交通类型
    var tag: String = ""
    // 城市代码
    var extraInfo: String = ""

    /**
     * The first day of the bills asked for, "" for no bound: the requests send remark as
     * orderStartTime (OrderListPresenter, BillInfoPresenterImpl).
     */
    fun setStartDate(date: String) {
        remark = date
    }

    /** The last day of the bills asked for, "" for no bound: sent from memo as orderEndTime. */
    fun setEndDate(date: String) {
        memo = date
    }
}
