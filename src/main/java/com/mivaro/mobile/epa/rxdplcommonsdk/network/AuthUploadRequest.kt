package com.mivaro.mobile.epa.rxdplcommonsdk.network

import com.android.volley.Request
import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication
import com.mivaro.mobile.epa.NetworkKits.net.NetworkUploadRequest
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.accountmodule.accountdagger.AccountAutoLoginListener
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule
import com.mivaro.mobile.epa.rxdplcommonsdk.config.ChannelConfig
import org.json.JSONObject

/**
 * 认证接口请求，此接口若需要输入账密，会自动登录且不回调给调用者
 */
class AuthUploadRequest constructor(private val method: Int, private val url: String,
                                    private val requestMap: Map<String, Any>?, private val repeatCount: Int,
                                    private val listener: Response.Listener<NetworkBean>,
                                    private val errorListener: Response.ErrorListener) :
        NetworkUploadRequest(method, url, requestMap, repeatCount, listener, errorListener) {

    /**
     * Short form for a POST with repeatCount 0.
     */
    constructor(url: String, requestMap: Map<String, Any>?,
                listener: Response.Listener<NetworkBean>,
                errorListener: Response.ErrorListener) :
            this(Request.Method.POST, url, requestMap, 0, listener, errorListener)

    override fun deliverResponse(response: NetworkBean) {
        val json: JSONObject = response.result
        val authResponse = AuthResponse(json)
        // Code "5015" on channel "1001" triggers auto login and holds back delivery; other cases
        // are delivered as usual.
        if ("5015" == authResponse.responseCode) {
            if (ChannelConfig.getChannel() == "1001") {
                val intance = EPAModule.getIntance(NetKitApplication.getmContext())

                val account_interface = intance.account_interface
                account_interface.gotoNeedLogon(NetKitApplication.getmContext(), object : AccountAutoLoginListener {
                    override fun autoLoginCallBack(isLoginSuccess: Boolean) {
                        if (isLoginSuccess) {
                            // The retry is a plain NetworkUploadRequest with the same map and
                            // repeatCount, so it cannot start a second login. If login fails, the
                            // caller gets no callback.
                            VolleyRequestController.getInstance().addToRequestQueue(NetworkUploadRequest(method, url, requestMap, repeatCount, listener, errorListener))
                        }
                    }
                })
            } else {
                super.deliverResponse(response)
            }
        } else {
            super.deliverResponse(response)
        }
    }
}
