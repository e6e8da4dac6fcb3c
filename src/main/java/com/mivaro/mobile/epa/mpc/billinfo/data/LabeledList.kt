package com.mivaro.mobile.epa.mpc.billinfo.data

/**
 * 带标题的数据列表
 */
class LabeledList<T> {
    // 列表标题
    var label = ""
    // 列表项
    var items = ArrayList<T>()
}
