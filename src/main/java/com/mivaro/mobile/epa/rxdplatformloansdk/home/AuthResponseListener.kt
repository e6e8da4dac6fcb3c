package com.mivaro.mobile.epa.rxdplatformloansdk.home

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.rxdplcommonsdk.network.AuthResponse

/**
 * Adapts a raw Volley response to AuthCallback. Every path calls exactly one callback method once.
 */
internal class AuthResponseListener(private val callback: PlatformLoanHomeRequest.AuthCallback) : Response.Listener<Any> {
    override fun onResponse(response: Any?) {
        val networkBean: NetworkBean?
        if (response != null && response is NetworkBean) {
            networkBean = response
        } else {
            networkBean = null
            callback.onFail("")
            return
        }
        val result = networkBean.result
        // A null result fails here instead of reaching AuthResponse.
        if (result == null) {
            callback.onFail("")
            return
        }
        val responseBean = AuthResponse(result)
        if ("0000" == responseBean.responseCode) {
            callback.onSuccess()
        } else {
            val massage = responseBean.responseMsg
            callback.onFail(massage)
        }
    }
}
