package com.mivaro.mobile.epa.mpc.bill.billdetail

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.mpc.billinfo.data.parser.OrderInfo
import org.json.JSONException
import org.json.JSONObject

/**
 * Parsed view of one order detail JSON object. A missing string field stays "", and a missing
 * nested object stays null.
 */
class BillDetailInfo(jsonObject: JSONObject) {
    private var acqId: String = ""
    private var subTitle: String = ""
    private var iconUrl: String = ""
    private var orderStatus: String = ""
    private var entryStationName: String = ""
    private var exitStationName: String = ""
    private var signTxt: String = ""
    private var signTxtUrl: String = ""
    private var repayable: String = ""
    private var orderStatusCd: String = ""// 订单状态码
    private var repayOrderId: String = ""
    private var refundInfo: OrderInfo? = null
    private var payInfo: OrderInfo? = null
    private var orderDetailInfo: OrderInfo? = null

    init {
        // A JSONException is swallowed. Fields read before the failure keep their values, and the
        // rest keep their defaults.
        try {
            acqId = GetJsonAttributeUtil.getString(jsonObject, "acqId")
            iconUrl = GetJsonAttributeUtil.getString(jsonObject, "iconUrl")
                orderStatus = GetJsonAttributeUtil.getString(jsonObject, "orderStatus")
                entryStationName = GetJsonAttributeUtil.getString(jsonObject, "entryStationName")
                exitStationName = GetJsonAttributeUtil.getString(jsonObject, "exitStationName")
                subTitle = GetJsonAttributeUtil.getString(jsonObject, "subTitle")
                signTxt = GetJsonAttributeUtil.getString(jsonObject, "signTxt")
                signTxtUrl = GetJsonAttributeUtil.getString(jsonObject, "signTxtUrl")
                repayable = GetJsonAttributeUtil.getString(jsonObject, "repayable")
                repayOrderId = GetJsonAttributeUtil.getString(jsonObject, "repayOrderId")
                GetJsonAttributeUtil.getString(jsonObject, "overTimeFlg")
                orderStatusCd = GetJsonAttributeUtil.getString(jsonObject, "orderStatusCd")
                // The nested object is built only when its key exists. If the key holds a
                // non-object value, optJSONObject yields null and that null is passed to
                // OrderInfo.
                refundInfo = if (jsonObject.has("refundInfo")) OrderInfo(jsonObject.optJSONObject("refundInfo")) else null
                payInfo = if (jsonObject.has("payInfo")) OrderInfo(jsonObject.optJSONObject("payInfo")) else null
                orderDetailInfo = if (jsonObject.has("orderDetailInfo")) OrderInfo(jsonObject.optJSONObject("orderDetailInfo")) else null


        } catch (e: JSONException) {
        }

    }

    /**
     * The string getters never return null, because the backing fields are non-null Strings.
     */
    fun getOrderStatusCd(): String {
        return orderStatusCd
    }

    fun getSignTxt(): String {
        return this.signTxt
    }

    fun getRepayOrderId(): String {
        return this.repayOrderId
    }

    fun getIconUrl(): String {
        return this.iconUrl
    }

    fun getSubTitle(): String {
        return this.subTitle
    }

    fun getOrderStatus(): String {
        return this.orderStatus
    }

    fun getEntryStationName(): String {
        return this.entryStationName
    }

    fun getExitStationName(): String {
        return this.exitStationName
    }

    fun getRefundInfo(): OrderInfo? {
        return this.refundInfo
    }


    fun getPayInfo(): OrderInfo? {
        return this.payInfo
    }


    fun getOrderDetailInfo(): OrderInfo? {
        return this.orderDetailInfo
    }
}
