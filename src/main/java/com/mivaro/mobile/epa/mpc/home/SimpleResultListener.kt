package com.mivaro.mobile.epa.mpc.home

import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean

class SimpleResultListener(private val callback: (Boolean, String) -> Unit) : Response.Listener<Any> {

    /**
     * "0000" means success and passes an empty message. Any other code passes the server's
     * message. The cast throws if the response is not a NetworkBean.
     */
    override fun onResponse(response: Any) {
        val networkBean = response as NetworkBean
        if (networkBean.responseCode == "0000") {
            callback.invoke(true, "")
        } else {
            callback.invoke(false, networkBean.responseMsg)
        }
    }
}
