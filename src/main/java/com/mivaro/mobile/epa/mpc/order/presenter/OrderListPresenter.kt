package com.mivaro.mobile.epa.mpc.order.presenter

import android.text.TextUtils
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.mpc.api.RequestParams
import com.mivaro.mobile.epa.mpc.billinfo.data.BillList
import com.mivaro.mobile.epa.mpc.billinfo.data.LabeledList
import com.mivaro.mobile.epa.mpc.billinfo.data.OrderQuery
import com.mivaro.mobile.epa.mpc.billinfo.data.parser.OrderList
import com.mivaro.mobile.epa.mpc.net.ApiConfig
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest
import com.mivaro.mobile.epa.mpc.util.DateUtil

class OrderListPresenter : Presenter {
    /**
     * Month label to orders, kept in first-seen order; accumulates across pages until page 1
     * clears it.
     */
    private val groupedOrders = LinkedHashMap<String, ArrayList<BillList.Order>>()
    private var listener: ResultCallback<in List<LabeledList<BillList.Order>>>? = null

    fun queryOrders(query: OrderQuery, callback: ResultCallback<in BillList>) {
        // A new first page drops the groups built from earlier pages.
        if (query.pageNo == 1) {
            groupedOrders.clear()
        }

        val p = RequestParams()
        p.put("ownerUserType", query.ownerUserType)
        // The query's field names differ from the request names; keep this mapping.
        p.put("orderStartTime", query.remark)
        p.put("orderEndTime", query.memo)
        p.put("pageNo", query.pageNo.toString())
        p.put("pageSize", query.pageSize.toString())
        p.put("acqType", query.acqType)
        p.put("acqId", query.tag)
        p.put("orderStatus", query.extraInfo)
        p.put("terminalType", query.terminalType)

        val url = p.encryptUrl(ApiConfig.getInstance().getBaseUrl() + "order/queryOrderList?")
        val request = NetworkBeanRequest(url, Response.Listener {
            // A null or non-NetworkBean response is dropped; neither callback method fires.
            val respBean = it as NetworkBean? ?: return@Listener
            try {
                // Cleared again here because a later-page response landing after the earlier clear
                // would have re-added its orders.
                if (query.pageNo == 1) {
                    groupedOrders.clear()
                }
                // Only "0000" counts as success; any other code goes to onFailure with the server
                // message.
                if ("0000" == respBean.responseCode) {
                    val root = respBean.result
                    val result = OrderList(root).toResult()
                    // Grouping runs first, so the listener gets its update before the callback's
                    // onSuccess.
                    groupOrders(result.orders)
                    callback.onSuccess(result)
                } else {
                    callback.onFailure(respBean.responseCode, respBean.responseMsg)
                }
            } catch (e: Exception) {
                callback.onFailure("-1", e.toString())
            }
        }, OrderErrorListener(callback))
        // Tagged with this presenter in the request queue.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    fun setListener(listener: ResultCallback<in List<LabeledList<BillList.Order>>>?) {
        this.listener = listener
    }

    private fun groupOrders(list: List<BillList.Order>) {
        for (order in list) {
            // 记录分组信息
            val time = DateUtil.formatYearMonthCn(order.date)
            if (!groupedOrders.containsKey(time)) {
                groupedOrders[time] = ArrayList()
            }
            groupedOrders[time]?.add(order)

            // The badge is the last fallback for iconUrl in the branches below.
            order.extra.badge = if (!TextUtils.isEmpty(order.logo)) order.logo else "南京地铁乘车"
            // 记录状态、比如是否退款
            order.extra.tag = order.refundStatus

            // Fill the display fields according to the order status
            when (order.status) {
                "10", "17", "14" -> {
                    order.extra.showBadge = false
                    order.extra.iconUrl = if (!TextUtils.isEmpty(order.detail?.label)) "${order.detail?.label}(已进站)" else "未知站点(已进站)"
                    order.extra.linkUrl = ""
                    // With no label, iconUrl ends as the badge.
                    if (TextUtils.isEmpty(order.detail?.label)) {
                        order.extra.iconUrl = order.extra.badge
                    }
                    order.extra.code = formatSummary(order)
                    order.extra.message = ""
                }
                "15" -> {
                    order.extra.showBadge = false
                    order.extra.iconUrl = if (!TextUtils.isEmpty(order.detail?.label)) order.detail?.label!! else "未知站点"
                    order.extra.linkUrl = ""
                    if (TextUtils.isEmpty(order.detail?.label)) {
                        order.extra.iconUrl = order.extra.badge
                    }
                    order.extra.code = formatSummary(order)
                    order.extra.message = order.title
                }
                "05", "13", "16" -> {
                    order.extra.showBadge = false
                    order.extra.iconUrl = if (!TextUtils.isEmpty(order.detail?.label)) order.detail?.label!! else ""
                    // The label goes in iconUrl and the unit in linkUrl. With only a unit, it
                    // moves to iconUrl. With neither, the badge is used.
                    order.extra.linkUrl = if (!TextUtils.isEmpty(order.detail?.unit)) order.detail?.unit!! else ""
                    if (TextUtils.isEmpty(order.detail?.label)) {
                        if (!TextUtils.isEmpty(order.detail?.unit)) {
                            order.extra.iconUrl = order.detail?.unit
                            order.extra.linkUrl = ""
                        }
                    }
                    if (TextUtils.isEmpty(order.detail?.label) && TextUtils.isEmpty(order.detail?.unit)) {
                        order.extra.iconUrl = order.extra.badge
                        order.extra.linkUrl = ""
                    }
                    order.extra.code = formatSummary(order)
                    order.extra.message = ""
                }
                "01", "03", "04", "06" -> {
                    // Only status "01" shows the badge.
                    order.extra.showBadge = "01" == order.status
                    order.extra.iconUrl = if (!TextUtils.isEmpty(order.detail?.label)) order.detail?.label!! else ""
                    order.extra.linkUrl = if (!TextUtils.isEmpty(order.detail?.unit)) order.detail?.unit!! else ""
                    if (TextUtils.isEmpty(order.detail?.label)) {
                        if (!TextUtils.isEmpty(order.detail?.unit)) {
                            order.extra.iconUrl = order.detail?.unit
                            order.extra.linkUrl = ""
                        }
                    }
                    if (TextUtils.isEmpty(order.detail?.label) && TextUtils.isEmpty(order.detail?.unit)) {
                        order.extra.iconUrl = order.extra.badge
                        order.extra.linkUrl = ""
                    }
                    order.extra.code = formatSummary(order)
                    order.extra.message = order.title
                }
            }
        }
        // The listener receives every accumulated group, not just this page, or an empty list when
        // none exist.
        if (groupedOrders.isEmpty()) {
            listener?.onSuccess(ArrayList())
        } else {
            val grouped = ArrayList<LabeledList<BillList.Order>>()
            for (time in groupedOrders.keys) {
                val g = LabeledList<BillList.Order>()
                g.label = time
                g.items = groupedOrders[time]!!
                grouped.add(g)
            }
            listener?.onSuccess(grouped)
        }
    }

    private fun formatSummary(order: BillList.Order): String {
        // E.g. amount "12.00" and payMethod "X" give "12.00   X", with three spaces.
        return "${order.amount}   ${order.payMethod}"
    }

    private class OrderErrorListener(private val callback: ResultCallback<*>) : Response.ErrorListener {
        override fun onErrorResponse(error: VolleyError) {
            // "-2" means the helper reported no network; every other error gives "-1".
            if ("网络未连接".equals(VolleyErrorHelper.getMessage(error))) {
                callback.onFailure("-2", VolleyErrorHelper.getMessage(error))
            } else {
                callback.onFailure("-1", VolleyErrorHelper.getMessage(error))
            }
        }
    }
}
