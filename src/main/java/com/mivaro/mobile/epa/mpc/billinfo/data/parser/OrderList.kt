package com.mivaro.mobile.epa.mpc.billinfo.data.parser

import com.mivaro.mobile.epa.mpc.billinfo.data.BillList
import com.mivaro.mobile.epa.mpc.util.DateUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class OrderList(jsonObject: JSONObject) {
    private var orders: ArrayList<Order>

    init {
        orders = ArrayList()
        try {
            // A missing or non-array "orderList" gives null here. That leaves orders empty instead
            // of throwing.
            val orderListArr: JSONArray? = jsonObject.optJSONArray("orderList")
            if (orderListArr != null && orderListArr.length() > 0) {
                val count = orderListArr.length()
                for (i in 0 until count) {
                    // getJSONObject throws JSONException for a non-object entry. Orders parsed
                    // before that entry stay in the list.
                    val orderObj: JSONObject = orderListArr.getJSONObject(i)
                    orders.add(Order(orderObj))
                }
            }
        } catch (e: JSONException) {
            // parsing stops at the first malformed entry
        }
    }

    /**
     * Builds one BillList.Order per parsed Order, in array order. Target names differ from source
     * names (iconUrl feeds orderNo, time feeds payMethod, date feeds amount), so check each
     * assignment rather than matching by name.
     */
    fun toResult(): BillList {
        val result = BillList()
        result.orders = ArrayList()
        for (item in orders) {
            val order = BillList.Order()
            order.orderId = if (item.orderIdInfo != null) item.orderIdInfo!!.svalue else ""
            if (item.payInfo != null && item.payInfo!!.infos != null && item.payInfo!!.infos!!.size > 0) {
                for(payItem in item.payInfo!!.infos!!){
                    val orderItem = BillList.Order.OrderItem()
                    orderItem.name = payItem.name
                    orderItem.content = payItem.svalue
                    order.items.add(orderItem)
                }
            }


            if (item.refundInfo != null && item.refundInfo!!.infos != null && item.refundInfo!!.infos!!.size > 0) {
                for (info: OrderInfo in item.refundInfo!!.infos!!) {
                    val refundProduct = BillList.Order.OrderProduct()
                    refundProduct.productName = info.name
                    refundProduct.productId = info.svalue
                    // Only infos whose code is exactly "refundAmount" are marked selected, and
                    // more than one can be.
                    refundProduct.selected = "refundAmount" == info.code
                    order.products.add(refundProduct)
                }
            }
            if (item.discountAmountInfo != null) {
                // When discountAmountInfo is absent, redirectUrl and buttonText are left at
                // BillList's defaults.
                order.redirectUrl = item.discountAmountInfo!!.name
                order.buttonText = item.discountAmountInfo!!.svalue
            }
            order.orderNo = item.iconUrl
            order.date = item.orderTime
            order.refundStatus = if (item.orderStatusInfo != null) item.orderStatusInfo!!.svalue else ""
            order.status = if (item.orderStatusInfo != null) item.orderStatusInfo!!.value else ""
            order.shopName = if (item.sourceInfo != null) item.sourceInfo!!.svalue else ""
            order.merchantId = if (item.sourceInfo != null) item.sourceInfo!!.name else ""

            val detail = BillList.Order.OrderDetail()
            // detail is attached before it is filled. Later writes go through the same reference.
            order.detail = detail

            detail.label = if (item.entryStationInfo != null) item.entryStationInfo!!.svalue else ""
            detail.unit = if (item.exitStationInfo != null) item.exitStationInfo!!.svalue else ""
            if (item.entryTimeInfo != null) {
                DateUtil.parseTimestamp(item.entryTimeInfo!!.value)
            }
            // Absent time infos map to null, while absent station and other infos map to "".
            detail.value = if (item.entryTimeInfo != null) item.entryTimeInfo!!.svalue else null
            if (item.exitTimeInfo != null) {
                DateUtil.parseTimestamp(item.exitTimeInfo!!.value)
            }
            detail.hint = if (item.exitTimeInfo != null) item.exitTimeInfo!!.svalue else null

            order.title = if (item.orderAmountInfo != null) item.orderAmountInfo!!.svalue else ""
            order.payMethod = item.time
            order.amount = item.date
            order.logo = item.title
            order.remark = item.subTitle
            order.address = item.signTxt
            order.phone = item.signTxtUrl
            order.payStatus = if (item.payAmountInfo != null) item.payAmountInfo!!.svalue else ""
            order.subtitle = item.repayOrderId
            result.orders.add(order)
        }
        return result


    }
}
