package com.mivaro.mobile.epa.rxdplcommonsdk.network

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.accountmodule.accountdagger.AccountAutoLoginListener
import com.mivaro.mobile.epa.accountmodule.accountdagger.EPAModule
import com.mivaro.mobile.epa.rxdplcommonsdk.config.ChannelConfig
import com.mivaro.mobile.epa.rxdplcommonsdk.config.RxdEnvConfig
import org.json.JSONObject

/**
 * 认证接口请求，此接口若需要输入账密，会自动登录且不回调给调用者
 */
class AuthInfoRequest constructor(private val method: Int, private val url: String, private val requestBody: String?, private val listener: Response.Listener<NetworkBean>, private val errorListener: Response.ErrorListener) : NetworkBeanRequest(method, url, requestBody, listener, errorListener) {

    /**
     * Short form for a GET request with no body.
     */
    constructor(url: String, listener: Response.Listener<NetworkBean>, errorListener: Response.ErrorListener) : this(Request.Method.GET, url, null, listener, errorListener)

    @Throws(AuthFailureError::class)
    override fun getHeaders(): MutableMap<String, String> {
        val mHeaders = super.getHeaders()
        mHeaders["eppVersion"] = RxdEnvConfig.getEppVersion()
        return mHeaders
    }

    override fun deliverResponse(response: NetworkBean) {
        val json: JSONObject = response.result
        val authResponse = AuthResponse(json)
        // Code "5015" on channel "1001" starts an auto login instead of delivering. The caller's
        // listener is not called at this point.
        if ("5015" == authResponse.responseCode) {
            if (ChannelConfig.getChannel() == "1001") {
                val intance = EPAModule.getIntance(NetKitApplication.getmContext())
                val account_interface = intance.account_interface
                account_interface.gotoNeedLogon(NetKitApplication.getmContext(), object : AccountAutoLoginListener {
                    override fun autoLoginCallBack(isLoginSuccess: Boolean) {
                        if (isLoginSuccess) {
                            // The retry is a plain NetworkBeanRequest, so a second "5015" does not
                            // start another login. If login fails, neither listener is ever
                            // called.
                            VolleyRequestController.getInstance().addToRequestQueue(NetworkBeanRequest(method, url, requestBody, listener, errorListener))
                        }
                    }
                })
            } else {
                // On other channels a "5015" response is delivered like any other.
                super.deliverResponse(response)
            }
        } else {
            super.deliverResponse(response)
        }
    }
}
