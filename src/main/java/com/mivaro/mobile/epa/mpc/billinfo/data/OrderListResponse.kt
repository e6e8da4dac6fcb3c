package com.mivaro.mobile.epa.mpc.billinfo.data

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.mpc.view.dropdown.DropDownItem
import org.json.JSONException
import org.json.JSONObject

/**
 * 通用账单列表返回
 */
class OrderListResponse() {
    // 账单状态列表
    val statusList = ArrayList<DropDownItem>()
    // 订单列表
    val orderList = ArrayList<OrderItem>()

    /**
     * If any entry is not a JSON object, getJSONObject throws and parsing stops; entries added
     * before it are kept and the rest are dropped.
     */
    constructor(jsonObject: JSONObject) : this() {
        try {
            jsonObject.run {
                GetJsonAttributeUtil.getInt(this, "totalCnt")
                // A missing or non-array recordList leaves orderList empty.
                optJSONArray("recordList")?.run {
                    if (this.length() > 0) {
                        val size = this.length()
                        for (i in 0 until size) {
                            val order = getJSONObject(i)
                            orderList.add(OrderItem(order))
                        }
                    }
                }
                optJSONArray("orderStsList")?.run {
                    if (this.length() > 0) {
                        val size = this.length()
                        for (i in 0 until size) {
                            val status = getJSONObject(i)
                            val id = GetJsonAttributeUtil.getString(status, "orderSts")
                            val name = GetJsonAttributeUtil.getString(status, "stsName")
                            // Every status item starts unselected.
                            val selected = false
                            statusList.add(DropDownItem(id, name, selected))
                        }
                    }
                }
            }
        } catch (e: JSONException) {
        }
    }
}
