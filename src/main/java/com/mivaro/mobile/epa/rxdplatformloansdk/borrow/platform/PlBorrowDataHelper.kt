package com.mivaro.mobile.epa.rxdplatformloansdk.borrow.platform

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.rxdplatformloansdk.borrow.VerifyInfoResponse
import com.mivaro.mobile.epa.rxdplcommonsdk.endpoints.UrlConfig
import com.mivaro.mobile.epa.rxdplcommonsdk.network.AuthInfoRequest
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.net.URLEncoder

/**
 * 借款信息接口
 */
class PlBorrowDataHelper : NetDataHelper() {

    /**
     * 查询借款信息
     */
    fun queryBorrowInfo(partnerNo: String, type: String,
                        plBorrowInfoCB: QueryCallback) {
        val host: String = UrlConfig.instance.ftis2TradeUrl
        val params: ArrayList<NameValuePair> = ArrayList<NameValuePair>()
        // The request is a GET, so the JSON payload is encrypted, URL-encoded as UTF-8 and sent as
        // the single "data" query parameter.
        params.add(BasicNameValuePair("data", URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(JSONObject(hashMapOf(
                "quotaPartnerNo" to partnerNo, "quotaType" to type)).toString()), "utf-8")))
        // The callback must be a PlatformBorrowFragment.BorrowInfoHandler, or the cast throws. A
        // null response or a network error reports an empty message. A parsed non-"0000" code
        // passes the server's responseMsg.
        val request = AuthInfoRequest(Request.Method.GET,
                builderUrl(host, "loanGateway/platformQueryBorrow.do?", params), null, Response.Listener<NetworkBean?> { response: NetworkBean? ->
            if (response == null) {
                (plBorrowInfoCB as PlatformBorrowFragment.BorrowInfoHandler).onError("")
            } else {
                val borrowInfo = BorrowInfoResponse()
                borrowInfo.parseJson(response.result)
                if ("0000" == borrowInfo.responseCode) (plBorrowInfoCB as PlatformBorrowFragment.BorrowInfoHandler).onSuccess(borrowInfo) else
                    (plBorrowInfoCB as PlatformBorrowFragment.BorrowInfoHandler).onError(borrowInfo.responseMsg)
            }
        }, Response.ErrorListener { (plBorrowInfoCB as PlatformBorrowFragment.BorrowInfoHandler).onError("") })
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * 校验借款信息
     */
    fun verifyBorrowInfo(appToken: String, applyAmount: String, loanRate: String, loanTerm: String,
            projectCode: String, quotaPartnerNo: String, quotaType: String, repayWay: String,
            termType: String, terminal: String, verifyPLBorrowInfoCB: VerifyCallback) {
        val host: String = UrlConfig.instance.ftis2TradeUrl
        // HashMap iteration order is unspecified, so the keys in the serialized JSON need not
        // follow this listing order.
        val immutableMap: Map<String, String> = hashMapOf("appToken" to appToken, "applyAmount" to applyAmount,
                "loanRate" to loanRate, "loanTerm" to loanTerm, "projectCode" to projectCode, "quotaPartnerNo" to quotaPartnerNo,
                "quotaType" to quotaType, "termType" to termType, "repayWay" to repayWay, "terminal" to terminal)
        val params: ArrayList<NameValuePair> = ArrayList<NameValuePair>()
        params.add(BasicNameValuePair("data", (URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(JSONObject(immutableMap).toString()), "utf-8"))))
        // The callback must be a PlatformBorrowFragment.VerifyInfoHandler, or the cast throws. A
        // null response or a network error gives onError(""). Only "0000" reaches onSuccess; any
        // other code passes responseMsg.
        val request = AuthInfoRequest(Request.Method.GET,
                builderUrl(host, "loanGateway/platformBorrowInfoCheck.do?", params), null, Response.Listener<NetworkBean?> { response: NetworkBean? ->
            if (response == null) {
                (verifyPLBorrowInfoCB as PlatformBorrowFragment.VerifyInfoHandler).onError("")
            } else {
                val verifyInfo = VerifyInfoResponse()
                verifyInfo.parseJson(response.result)
                if ("0000" == verifyInfo.responseCode)
                    (verifyPLBorrowInfoCB as PlatformBorrowFragment.VerifyInfoHandler).onSuccess(verifyInfo) else
                    (verifyPLBorrowInfoCB as PlatformBorrowFragment.VerifyInfoHandler).onError(verifyInfo.responseMsg)
            }
        }, Response.ErrorListener { (verifyPLBorrowInfoCB as PlatformBorrowFragment.VerifyInfoHandler).onError("") })
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * Failures are reported through each request's own ErrorListener, so nothing is done here.
     */
    override fun onErrorResponse(error: VolleyError?) {
    }

    /**
     * 借款信息查询回调
     */
    interface QueryCallback

    /**
     * 借款信息校验回调
     */
    interface VerifyCallback

}
