package com.mivaro.mobile.epa.rxdplatformloansdk.borrow.city

import com.android.volley.Request
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.rxdplcommonsdk.endpoints.UrlConfig
import com.mivaro.mobile.epa.rxdplcommonsdk.network.AuthInfoRequest

import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject

import java.net.URLEncoder

/**
 * 城农商接口
 */
internal class CityBorrowApi : NetDataHelper() {

    interface BorrowInfoCallback

    interface VerifyCallback

    /**
     * 查询城农商贷款账单信息
     */
    fun queryCityBorrowInfo(PLCityBorrowInfoCB: BorrowInfoCallback) {
        val urlRoot = UrlConfig.instance.ftis2TradeUrl
        // This query carries no parameters. Both calls skip the cache, so every invocation reaches
        // the server.
        val url = builderUrl(urlRoot, "loanGateway/cityQueryBorrow.do?", ArrayList<NameValuePair>())
        val request = AuthInfoRequest(Request.Method.GET, url, null, BorrowInfoResponseListener(PLCityBorrowInfoCB), BorrowInfoErrorListener(PLCityBorrowInfoCB))
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * 城农商贷款信息核查
     * @param appToken 核查appToken 必传
     * @param applyAmount 金额 必传
     * @param applyNo 贷款申请流水号 必传
     * @param terminal 渠道来源 必传
     * @param verifyCityBorrowInfoCB 回调
     */
    fun verifyCityBorrowInfo(appToken: String, applyAmount: String, applyNo: String, terminal: String, verifyCityBorrowInfoCB: VerifyCallback) {
        val urlRoot = UrlConfig.instance.ftis2TradeUrl

        // All four values are required but none are checked here, so an empty string is sent as
        // is.
        val dataMap = HashMap<String, String>()
        dataMap.put("appToken", appToken)
        dataMap.put("applyAmount", applyAmount)
        dataMap.put("applyNo", applyNo)
        dataMap.put("terminal", terminal)

        // JSON first, then EpaEncrypt.pbeLocalEncrypt, then UTF-8 URL encoding, so the result
        // travels as one "data" query value; URL encoding must come last.
        val dataStr = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(JSONObject(dataMap).toString()), "utf-8")
        val params = ArrayList<NameValuePair>()
        params.add(BasicNameValuePair("data", dataStr))

        val url = builderUrl(urlRoot, "loanGateway/cityBorrowInfoCheck.do?", params)
        val request = AuthInfoRequest(Request.Method.GET, url, null, VerifyResponseListener(verifyCityBorrowInfoCB), VerifyErrorListener(verifyCityBorrowInfoCB))
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    override fun onErrorResponse(error: VolleyError?) {

    }
}
