package com.mivaro.mobile.epa.rxdplatformloansdk.loandetail

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.rxdplcommonsdk.endpoints.UrlConfig
import com.mivaro.mobile.epa.rxdplcommonsdk.network.AuthInfoRequest
import org.json.JSONObject
import java.net.URLEncoder

class LoanDetailPresenter(private var view: LoanDetailView) : NetDataHelper(), LoanDetailContract {

    /**
     * The service name appears both in the path and as the service parameter. For example,
     * queryBorrowingDetail gives ftis2TradeUrl +
     * "loanGateway/queryBorrowingDetail.do?service=queryBorrowingDetail&data=" + data.
     */
    private fun buildUrl(service: String, data: String): String {
        return UrlConfig.instance.ftis2TradeUrl + "loanGateway/" + service + ".do?service=" + service + "&data=" + data
    }

    override fun queryLoanDetail(loanNo: String, type: String) {
        val params = HashMap<String, String>(1)
        params["loanNo"] = loanNo
        params["loanType"] = type
        var url = ""
        try {
            var jsonObject = JSONObject(params)
            // The encrypted JSON is URL-encoded because it travels in the query string.
            val data = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(jsonObject.toString()), "utf-8")
            url = buildUrl("queryBorrowingDetail", data)
        } catch (e: Exception) {
            // 加密失败时 url 保持为空
        }

        // Only responseCode "0000" counts as success. Any other code passes responseMsg to the
        // view, and a null result shows an empty message.
        val listener = Response.Listener<NetworkBean> { result ->  if (result != null) {
                var loanDetailInfo = LoanDetailInfo(result.result)
                if ("0000" == loanDetailInfo.responseCode) {
                    view.showLoanDetail(loanDetailInfo)
                } else {
                    view.showError(loanDetailInfo.responseMsg)
                }
            } else {
                view.showError("")

            }
        }
        val errorListener = Response.ErrorListener { error -> view.showError(VolleyErrorHelper.getMessage(error)) }
        val loanDetailInfoRequest = AuthInfoRequest(url, listener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(loanDetailInfoRequest, this)
    }

    override fun onErrorResponse(error: VolleyError) {

    }
}
