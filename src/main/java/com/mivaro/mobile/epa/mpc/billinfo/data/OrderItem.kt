package com.mivaro.mobile.epa.mpc.billinfo.data

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

/**
 * 通用账单项
 */
class OrderItem() : Serializable {
    // 账户类型
    var acqId: String = ""
        /**
         * All setters are private, so an item changes only through the JSON constructor; the
         * no-argument constructor gives an item with every field empty.
         */
        private set
    // 交通类型图标
    var iconUrl: String = ""
        private set
    // 账单名称
    var title: String = ""
        private set
    // 账单日期
    var date: String = ""
        private set
    // 账单时间
    var time: String = ""
        private set
    // 下单时间
    var orderTime: String = ""
        private set
    // 账单状态
    var orderStatus: String = ""
        private set
    // 账单金额
    var orderAmount: String = ""
        private set
    // 补偿状态
    var orderStatusCd: String = ""
        private set

    /**
     * Fields are read in this order; if a read throws JSONException, the fields already set keep
     * their values and the rest stay empty.
     */
    constructor(jsonObj: JSONObject) : this() {
        try {
            jsonObj.run {
                acqId = GetJsonAttributeUtil.getString(this, "acqId")
                iconUrl = GetJsonAttributeUtil.getString(this, "iconUrl")
                title = GetJsonAttributeUtil.getString(this, "title")
                date = GetJsonAttributeUtil.getString(this, "date")
                time = GetJsonAttributeUtil.getString(this, "time")
                orderTime = GetJsonAttributeUtil.getString(this, "orderTime")
                orderStatus = GetJsonAttributeUtil.getString(this, "orderStatus")
                orderStatusCd = GetJsonAttributeUtil.getString(this, "orderStatusCd")
                orderAmount = GetJsonAttributeUtil.getString(this, "orderAmount")
                // 以下字段读取后不保存
                GetJsonAttributeUtil.getString(this, "repayable")
                GetJsonAttributeUtil.getString(this, "repayOrderId")
                GetJsonAttributeUtil.getString(this, "overTimeFlg")
            }
        } catch (e: JSONException) {
        }
    }
}
