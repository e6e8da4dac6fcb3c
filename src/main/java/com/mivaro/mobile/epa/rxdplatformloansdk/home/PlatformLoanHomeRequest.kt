package com.mivaro.mobile.epa.rxdplatformloansdk.home

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.rxdplcommonsdk.endpoints.UrlConfig
import com.mivaro.mobile.epa.rxdplcommonsdk.network.AuthInfoRequest
import com.mivaro.mobile.epa.rxdplcommonsdk.network.AuthResponse
import com.mivaro.mobile.epa.rxdplcommonsdk.util.notify.RxdNotifyModel
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.net.URLEncoder

/**
 * 功能：额度加测试请求
 */
class PlatformLoanHomeRequest : NetDataHelper() {
    /**
     * 查询测试入口
     */
    fun queryHomeData(homeDataCB: HomeDataCallback) {
        // This base URL is shared by the home, image and activation calls. The notice query uses
        // ftisUrl instead.
        val baseUrl = UrlConfig.instance.ftis2TradeUrl
        // The path ends in "?" so builderUrl can append the query pairs. With an empty list the
        // URL ends in a bare "?".
        val methodUrl = "loanGateway/platformLoanHomePage.do?"
        val params = ArrayList<NameValuePair>()
        val url = builderUrl(baseUrl, methodUrl, params)
        // The listener receives an untyped response, so it checks for NetworkBean before reading
        // it.
        val request = AuthInfoRequest(Request.Method.GET, url, null, Response.Listener { response ->
            val networkBean: NetworkBean?
            networkBean = if (response != null && response is NetworkBean) {
                response
            } else {
                null
            }

            if (networkBean == null) {
                // An empty string means failure with no server message. Transport errors below
                // report the same way.
                homeDataCB.onFail("")
            } else {
                val responseBean = HomeModel()
                responseBean.parseJson(networkBean.result)
                // Only "0000" counts as success. Any other code goes to onFail with the server's
                // message.
                if ("0000" == responseBean.responseCode) {
                    homeDataCB.onSuccess(responseBean)
                } else {
                    val message = responseBean.responseMsg
                    homeDataCB.onFail(message)
                }
            }
        }, Response.ErrorListener { error -> homeDataCB.onFail("") })
        // This bypasses the cache, so each call reaches the server.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    interface HomeDataCallback {
        fun onSuccess(via: HomeModel)
        fun onFail(info: String)
    }

    /**
     * 查询图片地址
     */
    fun queryHomeImg(homeImgCB: HomeImgCallback) {
        val baseUrl = UrlConfig.instance.ftis2TradeUrl
        val methodUrl = "loanGateway/getPlatformImg.do?"
        val params = ArrayList<NameValuePair>()
        val url = builderUrl(baseUrl, methodUrl, params)
        val request = AuthInfoRequest(Request.Method.GET, url, null, Response.Listener { response ->
            val networkBean: NetworkBean?
            networkBean = if (response != null && response is NetworkBean) {
                response
            } else {
                null
            }

            if (networkBean == null) {
                homeImgCB.onFail("")
            } else {
                val responseBean = HomeImgModel()
                responseBean.parseJson(networkBean.result)
                if ("0000" == responseBean.responseCode) {
                    homeImgCB.onSuccess(responseBean)
                } else {
                    val message = responseBean.responseMsg
                    homeImgCB.onFail(message)
                }
            }
        }, Response.ErrorListener { error -> homeImgCB.onFail("") })
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    interface HomeImgCallback {
        fun onSuccess(via: HomeImgModel)
        fun onFail(info: String)
    }

    /**
     * 提交激活信息
     */
    fun submitActive(verifieId: String, activeSubmitCB: ActiveSubmitCallback) {
        val baseUrl = UrlConfig.instance.ftis2TradeUrl
        val info = HashMap<String, String>()
        info.put("verifieId", verifieId)
        val obj = JSONObject(info)
        // The id is wrapped in JSON, encrypted with pbeLocalEncrypt, then URL-encoded because it
        // travels in a GET query string.
        val encode = URLEncoder.encode(EpaEncrypt.pbeLocalEncrypt(obj.toString()), "utf-8")
        val methodUrl = "loanGateway/platformQuotaActive.do?"
        val params = ArrayList<NameValuePair>()
        params.add(BasicNameValuePair("data", encode))
        val url = builderUrl(baseUrl, methodUrl, params)
        val request = AuthInfoRequest(Request.Method.GET, url, null, Response.Listener { response ->
            val networkBean: NetworkBean?
            networkBean = if (response != null && response is NetworkBean) {
                response
            } else {
                null
            }

            if (networkBean == null) {
                activeSubmitCB.onFail("")
            } else {
                // Only the code and message are needed here, so AuthResponse is used instead of a
                // model. onSuccess carries no data.
                val result = networkBean.result
                val responseBean = AuthResponse(result)
                if ("0000" == responseBean.responseCode) {
                    activeSubmitCB.onSuccess()
                } else {
                    val message = responseBean.responseMsg
                    activeSubmitCB.onFail(message)
                }
            }
        }, Response.ErrorListener { error -> activeSubmitCB.onFail("") })
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    interface ActiveSubmitCallback {
        fun onSuccess()
        fun onFail(info: String)
    }

    /**
     * 查询提示
     */
    fun queryFunctionNotice(function: String, version: String, notifyCB: NoticeCallback) {
        // The notice query uses ftisUrl, not ftis2TradeUrl like the calls above.
        val baseUrl = UrlConfig.instance.ftisUrl
        val params = ArrayList<NameValuePair>()
        // This value is fixed on every call. The version and function values are passed through
        // from the caller unchanged.
        params.add(BasicNameValuePair("plateformType", "02"))
        params.add(BasicNameValuePair("version", version))
        params.add(BasicNameValuePair("function", function))

        val methodUrl = "preview/getFunctionNotice.do?"
        val url = builderUrl(baseUrl, methodUrl, params)

        val request = AuthInfoRequest(Request.Method.GET, url, null, Response.Listener { response ->
            val networkBean: NetworkBean?
            if (response != null && response is NetworkBean) {
                networkBean = response
                val responseBean = RxdNotifyModel()
                responseBean.parseJson(networkBean.result)

                if ("0000" == responseBean.responseCode) {
                    notifyCB.onSuccess(responseBean)
                } else {
                    val message = responseBean.responseMsg
                    notifyCB.onFail(message!!)
                }
            } else {
                notifyCB.onFail("")
            }
        }, Response.ErrorListener { error -> notifyCB.onFail("") })
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    interface NoticeCallback {
        fun onSuccess(via: RxdNotifyModel)
        fun onFail(info: String)
    }

    /**
     * This callback serves AuthResponseListener and AuthErrorListener.
     */
    interface AuthCallback {
        fun onSuccess()
        fun onFail(info: String)
    }

    /**
     * This is intentionally empty. Each request reports errors through its own ErrorListener.
     */
    override fun onErrorResponse(volleyError: VolleyError?) {

    }

}
