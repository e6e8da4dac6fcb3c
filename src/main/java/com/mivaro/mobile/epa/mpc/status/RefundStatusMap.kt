package com.mivaro.mobile.epa.mpc.status

/**
 * 乘车记录状态码与筛选、详情页显示文字的对应。"-1" 为不限状态。
 */
object RefundStatusMap {

    private val statusMap: Map<String, String> = linkedMapOf(
        "-1" to "全部状态",
        "01" to "待支付",
        "03" to "已完成",
        "10" to "行程中",
        "16" to "订单关闭",
        "06" to "退款中",
        "04" to "已退款",
        "15" to "行程取消",
        "05" to "出站异常"
    )

    @JvmStatic
    fun getStatusMap(): Map<String, String> = statusMap
}
