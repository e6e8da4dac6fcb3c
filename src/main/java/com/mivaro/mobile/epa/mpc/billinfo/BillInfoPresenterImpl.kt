package com.mivaro.mobile.epa.mpc.billinfo

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.mpc.api.RequestParams
import com.mivaro.mobile.epa.mpc.billinfo.data.BillList
import com.mivaro.mobile.epa.mpc.billinfo.data.OrderQuery
import com.mivaro.mobile.epa.mpc.billinfo.data.parser.OrderList
import com.mivaro.mobile.epa.mpc.net.ApiConfig
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest

/**
 * Every result is delivered to the view
 * through that cast.
 */
public class BillInfoPresenterImpl(billInfoContractIView: BillInfoView) : NetDataHelper(), BillInfoPresenter {

    //账单详情
    private val view: BillInfoView

    private val queryUrl: String

    init {
        this.view = billInfoContractIView
        // This relative path ends in "?" and is appended to the configured base URL before the
        // parameters are encrypted into it.
        this.queryUrl = "order/queryOrderList?"
        view.setPresenter(this)
    }

    override fun onErrorResponse(error: VolleyError?) {
        view.showError(VolleyErrorHelper.getMessage(error))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }

    public fun queryBillInfo(billInfoReq: OrderQuery) {
        val reqParams = HashMap<String, Any>()
        reqParams["ownerUserType"] = billInfoReq.ownerUserType
        // The query object's remark, memo, tag and extraInfo fields carry the start time, end
        // time, acqId and orderStatus.
        reqParams["orderStartTime"] = billInfoReq.remark
        reqParams["orderEndTime"] = billInfoReq.memo
        // Page numbers are sent as text; for example, pageNo 2 becomes "2".
        reqParams["pageNo"] = "${billInfoReq.pageNo}"
        reqParams["pageSize"] = "${billInfoReq.pageSize}"
        reqParams["acqType"] = billInfoReq.acqType
        reqParams["acqId"] = billInfoReq.tag
        reqParams["orderStatus"] = billInfoReq.extraInfo
        reqParams["terminalType"] = billInfoReq.terminalType

        val encryptUrl = RequestParams(reqParams).encryptUrl("${ApiConfig.getInstance().getBaseUrl()}$queryUrl")

        try {

            val strReq = NetworkBeanRequest(encryptUrl,
                    Response.Listener<NetworkBean?> { response ->
                        handleResponse(response, null)
                    },
                    Response.ErrorListener { error ->
                        handleResponse(null, error)
                    })
            // If building or queuing the request throws, the exception is ignored and the view
            // gets no callback.
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(strReq, this)
        } catch (e: Exception) {
        }
    }

    private fun handleResponse(response: NetworkBean?, volleyError: VolleyError?) {
        if (volleyError != null) {
            // Only the helper's network-not-connected message goes to onNetworkError. Any other
            // error message is shown as text.
            if("网络未连接"==VolleyErrorHelper.getMessage(volleyError)){
                view.onNetworkError()
            }else{
                view.showError(VolleyErrorHelper.getMessage(volleyError))
            }
            return
        }else if (response == null) return
        try {
        // "0000" is the success code. Any other code, including a missing one, is reported as no
        // data. A parse failure is swallowed and the view gets nothing.
        if("0000" == response.responseCode){
                val dataStr = response.result
                val orderList = OrderList(dataStr)
                val billList: BillList = orderList.toResult()
                view.showBillList(billList)
         }else{
                view.onNoData()
         }
       }catch (e:Exception){

       }


    }
}
