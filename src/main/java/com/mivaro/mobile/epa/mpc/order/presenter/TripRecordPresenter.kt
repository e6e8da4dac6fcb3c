package com.mivaro.mobile.epa.mpc.order.presenter

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.mpc.api.RequestParams
import com.mivaro.mobile.epa.mpc.billinfo.data.LabeledList
import com.mivaro.mobile.epa.mpc.billinfo.data.OrderItem
import com.mivaro.mobile.epa.mpc.billinfo.data.OrderListResponse
import com.mivaro.mobile.epa.mpc.billinfo.data.TripQuery
import com.mivaro.mobile.epa.mpc.net.ApiConfig
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest
import text.CommonUtils2

internal class TripRecordPresenter : TripRecordTag {
    private var callback: TripRecordCallback<in List<LabeledList<OrderItem>>>? = null

    fun setCallback(callback: TripRecordCallback<in List<LabeledList<OrderItem>>>?) {
        this.callback = callback
    }

    private val tripGroups = LinkedHashMap<String, ArrayList<OrderItem>>()

    fun queryTrips(req: TripQuery, iView: TripRecordCallback<in OrderListResponse>) {
        val requestParams = RequestParams()
        requestParams.put("tripType", req.tripType)
        requestParams.put("cityNo", req.cityNo)
        requestParams.put("userNo", req.userNo)
        requestParams.put("orderDt", req.startDate)
        requestParams.put("orderSts", req.endDate)
        requestParams.put("pageNo", req.pageNo)
        requestParams.put("pageSize", req.pageSize)

        val url = requestParams.encryptUrl(ApiConfig.getInstance().baseUrl + "trip/queryTripRecord?")
        val request = NetworkBeanRequest(url, Response.Listener { response ->
            val bean = response as NetworkBean?
            if (bean != null) {
                try {
                    // The first page starts a fresh grouping
                    if (req.pageNo == 1) {
                        tripGroups.clear()
                    }
                    if ("0000" == bean.responseCode) {
                        bean.result.toString()
                        val orderList = OrderListResponse(bean.result)
                        groupTrips(orderList.orderList)
                        iView.onResult(orderList)
                    } else {
                        iView.onFailure(bean.responseCode, bean.responseMsg)
                    }
                } catch (e: Exception) {
                    iView.onFailure(bean.responseCode, bean.responseMsg)
                }
            }
        }, TripRecordErrorListener(iView))
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    private fun groupTrips(list: List<OrderItem>) {
        for (item in list) {
            val groupName = item.orderTime
            CommonUtils2.discardConcat("groupName==", groupName)
            if (!tripGroups.containsKey(groupName)) {
                tripGroups[groupName] = ArrayList()
            }
            val tripInfos = tripGroups[groupName]
            tripInfos?.add(item)
        }
        if (tripGroups.isEmpty()) {
            callback?.onResult(ArrayList())
        } else {
            val orderGroups = ArrayList<LabeledList<OrderItem>>()
            for (key in tripGroups.keys) {
                val group = LabeledList<OrderItem>()
                group.label = key
                group.items = tripGroups[key]!!
                orderGroups.add(group)
            }
            callback?.onResult(orderGroups)
        }
    }

    internal class TripRecordErrorListener(private val callback: TripRecordCallback<*>) : Response.ErrorListener {
        override fun onErrorResponse(volleyError: VolleyError?) {
            if ("" == VolleyErrorHelper.getMessage(volleyError)) {
                callback.onFailure("-2", VolleyErrorHelper.getMessage(volleyError))
            } else {
                callback.onFailure("-1", VolleyErrorHelper.getMessage(volleyError))
            }
        }
    }
}
