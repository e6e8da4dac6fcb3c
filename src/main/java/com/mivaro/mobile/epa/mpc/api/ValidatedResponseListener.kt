package com.mivaro.mobile.epa.mpc.api

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean

/**
 * 已验证响应监听器
 * 用于通过响应码验证的响应处理
 */
internal class ValidatedResponseListener(
    private val callback: RequestCallback2
) : Response.Listener<NetworkBean> {

    override fun onResponse(response: NetworkBean?) {
        val networkBean = response as NetworkBean
        // Only "0000" counts as success. Any other code goes to onFail with the server message.
        // onFinish is never called from here.
        if ("0000" == networkBean.responseCode) {
            val responseCode = networkBean.responseCode
            val result = networkBean.result
            callback.onSuccess(responseCode, result)
        } else {
            val responseCode = networkBean.responseCode
            callback.onFail(responseCode, networkBean.responseMsg)
        }
    }
}
