package com.mivaro.mobile.epa.mpc.home

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean

class HomeInfoListener(private val callback: (Boolean, HomeUserInfo?, String) -> Unit) : Response.Listener<Any> {

    override fun onResponse(response: Any) {
        val networkBean = response as NetworkBean
        if (networkBean.responseCode == "0000") {
            // User info is non-null only on success. Failures pass null with the server message.
            callback.invoke(true, HomeUserInfo(networkBean.result), "")
        } else {
            callback.invoke(false, null, networkBean.responseMsg)
        }
    }
}
