package com.mivaro.mobile.epa.mpc.bill.billdetail

/**
 * 账单详情显示单条条目的数据
 */
class BillDetailItem(
    /**
     * 标题文字
     */
    private var itemTitle: String,
    /**
     * 内容文字
     */
    private var itemContent: String,
    /**
     * 是否高亮显示条目内容
     */
    val isHighlighted: Boolean
) {

    constructor() : this("", "", false)

    fun getContent(): String {
        return itemContent
    }

    fun getTitle(): String {
        return itemTitle
    }
}
